/*
 * Abstract binding with no view ids passed up and no fields.
 */
package com.privovia.sweety.databinding;

public abstract class DialogAvatarBinding extends PlainBinding {
    protected DialogAvatarBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
