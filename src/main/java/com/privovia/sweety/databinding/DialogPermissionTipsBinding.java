/*
 * Binds a single tips text, read from v at position 1. The static inflate builds it from its
 * layout with no parent and attachToParent false, so the root stays detached until the caller adds
 * it.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogPermissionTipsBinding extends PlainBinding {
    public final TextView tipsText;

    protected DialogPermissionTipsBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.tips_text);
        tipsText = v(1);
    }

    public static DialogPermissionTipsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_permission_tips, null, false);
    }
}
