/*
 * Public concrete subclass of ActivityCameraInstructionsBinding; its constructor does nothing
 * beyond calling super.
 */
package com.privovia.sweety.databinding;

public class ActivityCameraInstructionsBindingImpl extends ActivityCameraInstructionsBinding {
    public ActivityCameraInstructionsBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
