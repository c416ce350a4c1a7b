/*
 * Concrete ItemVipBinding for DataBindingUtil; it adds nothing of its own.
 */
package com.privovia.sweety.databinding;

public class ItemVipBindingImpl extends ItemVipBinding {
    public ItemVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
