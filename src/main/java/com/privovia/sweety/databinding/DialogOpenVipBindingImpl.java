/*
 * Concrete DialogOpenVipBinding; component and root pass straight to the parent.
 */
package com.privovia.sweety.databinding;

public class DialogOpenVipBindingImpl extends DialogOpenVipBinding {
    public DialogOpenVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
