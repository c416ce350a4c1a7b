/*
 * Concrete DialogPermissionCallShowBinding; the constructor does nothing but call the parent one.
 */
package com.privovia.sweety.databinding;

public class DialogPermissionCallShowBindingImpl extends DialogPermissionCallShowBinding {
    public DialogPermissionCallShowBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
