/*
 * Looks up five views of the dialog_vip_free layout by id once, at construction, and exposes them
 * as final fields; inflate builds that layout with no parent, so the caller attaches the root
 * itself.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogVipFreeBinding extends PlainBinding {
    public final View adIcon, closeButton, openVipButton, freeButton;
    public final ViewGroup adContainer;

    protected DialogVipFreeBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.ad_icon, R.id.close_button, R.id.open_vip_button, R.id.free_button,
                R.id.ad_container);
        // Slot n holds the view for the nth id passed above, so adIcon, the first id, reads slot
        // 1.
        adIcon = v(1);
        closeButton = v(2);
        openVipButton = v(3);
        freeButton = v(4);
        adContainer = v(5);
    }

    public static DialogVipFreeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_vip_free, null, false);
    }
}
