/*
 * Concrete DialogCameraDelayBinding; construction is delegated entirely to the parent.
 */
package com.privovia.sweety.databinding;

public class DialogCameraDelayBindingImpl extends DialogCameraDelayBinding {
    public DialogCameraDelayBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
