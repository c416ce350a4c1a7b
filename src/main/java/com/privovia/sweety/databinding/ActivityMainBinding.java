/*
 * Binds the camera screen: the CameraView, control buttons, permission and control layouts, photo,
 * device and delay icons, and the timer text. Fourteen ids go to the superclass and each field
 * takes v at its id's position counting from 1, so an id added, removed or moved there must be
 * matched in the numbered reads.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class ActivityMainBinding extends PlainBinding {
    public final CameraView cameraView;
    public final View btnPermission, btnSetting, btnInstructions, btnSwitchCamera, btnBrightness, btnZoom, ivCamera, layoutPermission, layoutControls;
    public final ImageView ivPhoto, ivDevice, ivDelay;
    public final TextView tvTimer;

    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.camera_view, R.id.btn_permission, R.id.btn_setting, R.id.btn_instructions,
                R.id.btn_switch_camera, R.id.btn_brightness, R.id.btn_zoom, R.id.iv_camera, R.id.layout_permission,
                R.id.layout_controls, R.id.iv_photo, R.id.iv_device, R.id.iv_delay, R.id.tv_timer);
        cameraView = v(1);
        btnPermission = v(2);
        btnSetting = v(3);
        btnInstructions = v(4);
        btnSwitchCamera = v(5);
        btnBrightness = v(6);
        btnZoom = v(7);
        ivCamera = v(8);
        layoutPermission = v(9);
        layoutControls = v(10);
        ivPhoto = v(11);
        ivDevice = v(12);
        ivDelay = v(13);
        // The last id, so position 14 equals the number of ids passed up.
        tvTimer = v(14);
    }
}
