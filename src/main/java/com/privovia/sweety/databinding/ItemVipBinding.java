/*
 * Passes an empty id list, so only the root view is bound.
 */
package com.privovia.sweety.databinding;

public abstract class ItemVipBinding extends PlainBinding {
    protected ItemVipBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
