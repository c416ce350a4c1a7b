/*
 * Binds a dialog's countdown text, close, tip and sure views, and an ad container typed as
 * ViewGroup. The ids go to the superclass in the order v positions 1 to 5 are read, so both must
 * change together. inflate builds it from its layout with no parent and without attaching.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogTyVipBinding extends PlainBinding {
    public final TextView countdownText;
    public final View closeButton, tipText, sureButton;
    public final ViewGroup adContainer;

    protected DialogTyVipBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.countdown_text, R.id.close_button, R.id.tip_text, R.id.sure_button,
                R.id.ad_container);
        countdownText = v(1);
        closeButton = v(2);
        tipText = v(3);
        sureButton = v(4);
        adContainer = v(5);
    }

    public static DialogTyVipBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_ty_vip, null, false);
    }
}
