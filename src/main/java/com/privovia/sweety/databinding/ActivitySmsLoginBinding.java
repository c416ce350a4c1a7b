/*
 * Holds the SMS login form's views. The ids are passed up in a different order than the fields are
 * declared, and each read from v follows that id order, so the toolbar sits fifth and v(5), not
 * v(1), is wrapped as a title bar binding.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivitySmsLoginBinding extends PlainBinding {
    public final View btnLogin, ivWechatLogin;
    public final EditText etCode, etPhone;
    public final IncludeTitleBarBinding toolbar;
    public final TextView tvAgreement, tvGetCode;

    protected ActivitySmsLoginBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.btn_login, R.id.et_code, R.id.et_phone, R.id.iv_wechat_login, R.id.toolbar,
                R.id.tv_agreement, R.id.tv_get_code);
        btnLogin = v(1);
        etCode = v(2);
        etPhone = v(3);
        ivWechatLogin = v(4);
        toolbar = IncludeTitleBarBinding.bind(v(5));
        tvAgreement = v(6);
        tvGetCode = v(7);
    }
}
