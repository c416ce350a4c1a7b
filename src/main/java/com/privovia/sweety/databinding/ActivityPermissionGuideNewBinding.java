/*
 * Abstract binding declaring no view fields and passing no view ids to the superclass.
 */
package com.privovia.sweety.databinding;

public abstract class ActivityPermissionGuideNewBinding extends PlainBinding {
    protected ActivityPermissionGuideNewBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
