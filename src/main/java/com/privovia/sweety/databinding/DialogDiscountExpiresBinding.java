/*
 * Abstract binding with neither view fields nor ids passed to the superclass.
 */
package com.privovia.sweety.databinding;

public abstract class DialogDiscountExpiresBinding extends PlainBinding {
    protected DialogDiscountExpiresBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
