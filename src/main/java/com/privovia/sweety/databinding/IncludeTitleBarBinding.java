/*
 * Exposes the four title bar views on which the screens set a title, a back action and the status
 * bar view; bind wraps a layout that is already inflated instead of inflating a new one.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class IncludeTitleBarBinding extends PlainBinding {
    public final View clToolbar, vStatusBar;
    public final ImageView ivBack;
    public final TextView tvTitle;

    protected IncludeTitleBarBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.cl_toolbar, R.id.iv_back, R.id.tv_title, R.id.v_status_bar);
        // Slots follow the id order above, so iv_back, the second id, puts its view in slot 2 for
        // ivBack.
        clToolbar = v(1);
        ivBack = v(2);
        tvTitle = v(3);
        vStatusBar = v(4);
    }

    public static IncludeTitleBarBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
