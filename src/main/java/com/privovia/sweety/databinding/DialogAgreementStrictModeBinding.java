/*
 * Binds the strict agreement dialog: title, privacy and agreement texts, a SmoothCheckBox, agree
 * and exit buttons and an ad container, each taking v at its id's position in the superclass call.
 * The static inflate builds it from its layout.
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

public abstract class DialogAgreementStrictModeBinding extends PlainBinding {
    public final TextView titleText, privacyText, agreementText, exitButton;
    public final SmoothCheckBox checkBox;
    public final View agreeButton;
    public final ViewGroup adContainer;

    protected DialogAgreementStrictModeBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.title_text, R.id.privacy_text, R.id.agreement_text, R.id.check_box,
                R.id.agree_button, R.id.exit_button, R.id.ad_container);
        titleText = v(1);
        privacyText = v(2);
        agreementText = v(3);
        checkBox = v(4);
        agreeButton = v(5);
        exitButton = v(6);
        adContainer = v(7);
    }

    public static DialogAgreementStrictModeBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached, so the caller places
        // it in the dialog itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_agreement_strict_mode, null, false);
    }
}
