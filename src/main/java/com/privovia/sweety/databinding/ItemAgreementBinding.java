/*
 * Binds the icon and text view of one agreement item by id; ivIcon takes slot 1 and tvContent
 * takes slot 2, matching the id order.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ItemAgreementBinding extends PlainBinding {
    public final ImageView ivIcon;
    public final TextView tvContent;

    protected ItemAgreementBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_icon, R.id.tv_content);
        ivIcon = v(1);
        tvContent = v(2);
    }
}
