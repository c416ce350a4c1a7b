/*
 * Concrete ActivityCameraSettingBinding; component and root go straight to the parent constructor.
 */
package com.privovia.sweety.databinding;

public class ActivityCameraSettingBindingImpl extends ActivityCameraSettingBinding {
    public ActivityCameraSettingBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
