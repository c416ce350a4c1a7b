/*
 * Concrete DialogCommonListBinding; both arguments go straight to the parent constructor.
 */
package com.privovia.sweety.databinding;

public class DialogCommonListBindingImpl extends DialogCommonListBinding {
    public DialogCommonListBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
