/*
 * Concrete DialogPermissionTipsBinding; its constructor only hands component and root up.
 */
package com.privovia.sweety.databinding;

public class DialogPermissionTipsBindingImpl extends DialogPermissionTipsBinding {
    public DialogPermissionTipsBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
