/*
 * Exposes no child views, because no ids are passed to PlainBinding.
 */
package com.privovia.sweety.databinding;

public abstract class ItemSettingsPwdBinding extends PlainBinding {
    protected ItemSettingsPwdBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
