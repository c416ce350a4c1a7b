/*
 * Concrete DialogDiscountExpiresBinding; its constructor only delegates to the abstract parent.
 */
package com.privovia.sweety.databinding;

public class DialogDiscountExpiresBindingImpl extends DialogDiscountExpiresBinding {
    public DialogDiscountExpiresBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
