/*
 * Concrete DialogVipFreeBinding that DataBindingUtil constructs; all view lookup happens in the
 * parent.
 */
package com.privovia.sweety.databinding;

public class DialogVipFreeBindingImpl extends DialogVipFreeBinding {
    public DialogVipFreeBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
