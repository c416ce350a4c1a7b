/*
 * Exposes the device dialog's RecyclerView, read from v at position 1 as the only id passed up.
 * inflate builds it from its layout with a null parent and no attaching, so the caller decides
 * where the root goes.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.hnfyoldcamera.retro.R;

public abstract class DialogChooseDeviceBinding extends PlainBinding {
    public final RecyclerView deviceList;

    protected DialogChooseDeviceBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.device_list);
        deviceList = v(1);
    }

    public static DialogChooseDeviceBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_choose_device, null, false);
    }
}
