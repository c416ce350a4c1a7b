/*
 * Abstract binding passing only component and root up, with no view ids.
 */
package com.privovia.sweety.databinding;

public abstract class DialogPermissionCallShowBinding extends PlainBinding {
    protected DialogPermissionCallShowBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
