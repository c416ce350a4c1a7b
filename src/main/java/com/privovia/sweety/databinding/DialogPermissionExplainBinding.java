/*
 * Abstract binding with no fields and no view ids given to the superclass.
 */
package com.privovia.sweety.databinding;

public abstract class DialogPermissionExplainBinding extends PlainBinding {
    protected DialogPermissionExplainBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
