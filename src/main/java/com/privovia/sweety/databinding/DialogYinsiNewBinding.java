/*
 * Holds seven views of the dialog_yinsi_new layout, including a SmoothCheckBox and an ad
 * container, all found by id once when the binding is built; inflate returns the binding for a
 * fresh layout with no parent.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import cn.refactor.library.SmoothCheckBox;
import com.hnfyoldcamera.retro.R;

public abstract class DialogYinsiNewBinding extends PlainBinding {
    public final TextView titleText, privacyText, serviceText, exitButton;
    public final View agreeButton;
    public final SmoothCheckBox checkBox;
    public final ViewGroup adContainer;

    protected DialogYinsiNewBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.title_text, R.id.privacy_text, R.id.service_text, R.id.agree_button,
                R.id.check_box, R.id.exit_button, R.id.ad_container);
        titleText = v(1);
        privacyText = v(2);
        serviceText = v(3);
        // Fields follow the id order, not the declaration order: agree_button is the fourth id, so
        // agreeButton reads slot 4 and exitButton reads slot 6.
        agreeButton = v(4);
        checkBox = v(5);
        exitButton = v(6);
        adContainer = v(7);
    }

    public static DialogYinsiNewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_yinsi_new, null, false);
    }
}
