/*
 * Instantiable DialogUpdateAppNameBinding that forwards the component and root unchanged to the
 * parent.
 */
package com.privovia.sweety.databinding;

public class DialogUpdateAppNameBindingImpl extends DialogUpdateAppNameBinding {
    public DialogUpdateAppNameBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
