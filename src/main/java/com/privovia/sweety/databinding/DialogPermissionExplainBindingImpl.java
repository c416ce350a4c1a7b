/*
 * Concrete DialogPermissionExplainBinding whose constructor forwards both arguments unchanged to
 * the parent.
 */
package com.privovia.sweety.databinding;

public class DialogPermissionExplainBindingImpl extends DialogPermissionExplainBinding {
    public DialogPermissionExplainBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
