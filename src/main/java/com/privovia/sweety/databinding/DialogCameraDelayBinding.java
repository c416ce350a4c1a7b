/*
 * Binds one countdown text at position 1. The static inflate creates it from its layout with no
 * parent and without attaching, leaving placement of the root to the caller.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogCameraDelayBinding extends PlainBinding {
    public final TextView countdownText;

    protected DialogCameraDelayBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.countdown_text);
        countdownText = v(1);
    }

    public static DialogCameraDelayBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_delay, null, false);
    }
}
