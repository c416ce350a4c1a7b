/*
 * Abstract binding declaring no fields and passing no ids upward.
 */
package com.privovia.sweety.databinding;

public abstract class DialogCommonUpdateInfoBinding extends PlainBinding {
    protected DialogCommonUpdateInfoBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
