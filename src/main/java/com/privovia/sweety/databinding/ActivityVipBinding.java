/*
 * Binds the membership purchase screen: auto-renew container, on and off icons and toggle, three
 * plan layouts, back button, agreement row, check and links, pay button and status-bar view.
 * Fourteen ids are passed up, and fields take v at each id's position from 1, following the id
 * list rather than field declaration order.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.allen.library.shape.ShapeConstraintLayout;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityVipBinding extends PlainBinding {
    public final View autoRenewContainer, ivBack, llVipAgreement, agreementCheck, tvServiceAgreement, autoRenewToggle, vStatusBar;
    public final ImageView ivAutoRenewOn, ivAutoRenewOff;
    public final ShapeConstraintLayout layoutCombo1, layoutCombo2, layoutCombo3;
    public final TextView tvAgreement, tvPay;

    protected ActivityVipBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.auto_renew_container, R.id.iv_auto_renew_on, R.id.iv_auto_renew_off,
                R.id.layout_combo1, R.id.layout_combo2, R.id.layout_combo3, R.id.iv_back, R.id.ll_vip_agreement,
                R.id.tv_agreement, R.id.agreement_check, R.id.tv_service_agreement, R.id.tv_pay,
                R.id.auto_renew_toggle, R.id.v_status_bar);
        autoRenewContainer = v(1);
        ivAutoRenewOn = v(2);
        ivAutoRenewOff = v(3);
        layoutCombo1 = v(4);
        layoutCombo2 = v(5);
        layoutCombo3 = v(6);
        ivBack = v(7);
        llVipAgreement = v(8);
        tvAgreement = v(9);
        agreementCheck = v(10);
        tvServiceAgreement = v(11);
        tvPay = v(12);
        // The toggle comes thirteenth, well after its icons at 2 and 3, since only list position
        // decides each read.
        autoRenewToggle = v(13);
        vStatusBar = v(14);
    }
}
