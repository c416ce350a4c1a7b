/*
 * Concrete DialogAvatarBinding whose constructor only forwards its two arguments.
 */
package com.privovia.sweety.databinding;

public class DialogAvatarBindingImpl extends DialogAvatarBinding {
    public DialogAvatarBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
