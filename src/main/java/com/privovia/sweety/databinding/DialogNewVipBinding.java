/*
 * Binds a membership dialog's close button, title, pay button and member button. Each takes v at
 * its id's position, so titleText is position 2 even though the View fields are declared first;
 * inflate builds it from its layout without a parent.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogNewVipBinding extends PlainBinding {
    public final View closeButton, memberButton;
    public final TextView titleText, payButton;

    protected DialogNewVipBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.close_button, R.id.title_text, R.id.pay_button, R.id.member_button);
        closeButton = v(1);
        titleText = v(2);
        payButton = v(3);
        memberButton = v(4);
    }

    public static DialogNewVipBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_new_vip, null, false);
    }
}
