/*
 * Passes no view ids to PlainBinding, so no child views are exposed.
 */
package com.privovia.sweety.databinding;

public abstract class DialogUpdateAppNameBinding extends PlainBinding {
    protected DialogUpdateAppNameBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
