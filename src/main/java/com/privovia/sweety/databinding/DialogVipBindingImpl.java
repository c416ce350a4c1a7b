/*
 * Concrete DialogVipBinding whose constructor only forwards its two arguments upward.
 */
package com.privovia.sweety.databinding;

public class DialogVipBindingImpl extends DialogVipBinding {
    public DialogVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
