/*
 * Binds a top layout and a status-bar view, read from v at positions 1 and 2 to match the id order
 * passed up.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityCameraInstructionsBinding extends PlainBinding {
    public final View topLayout, vStatusBar;

    protected ActivityCameraInstructionsBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.top_layout, R.id.v_status_bar);
        topLayout = v(1);
        vStatusBar = v(2);
    }
}
