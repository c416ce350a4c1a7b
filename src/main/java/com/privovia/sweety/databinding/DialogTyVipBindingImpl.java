/*
 * Concrete DialogTyVipBinding with no views of its own, for DataBindingUtil to construct.
 */
package com.privovia.sweety.databinding;

public class DialogTyVipBindingImpl extends DialogTyVipBinding {
    public DialogTyVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
