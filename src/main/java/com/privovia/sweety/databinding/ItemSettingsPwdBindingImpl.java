/*
 * Concrete ItemSettingsPwdBinding whose construction only forwards the component and root upward.
 */
package com.privovia.sweety.databinding;

public class ItemSettingsPwdBindingImpl extends ItemSettingsPwdBinding {
    public ItemSettingsPwdBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
