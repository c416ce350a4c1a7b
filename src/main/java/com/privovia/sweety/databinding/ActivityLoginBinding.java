/*
 * Holds the login screen's agreement text and three sign-in buttons; the four ids go up in the
 * order v positions 1 to 4 are read, so reordering either list misassigns fields.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityLoginBinding extends PlainBinding {
    public final TextView tvAgreement;
    public final View smsLoginButton, weChatLoginButton, oneKeyLoginButton;

    protected ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.tv_agreement, R.id.sms_login_button, R.id.we_chat_login_button,
                R.id.one_key_login_button);
        tvAgreement = v(1);
        smsLoginButton = v(2);
        weChatLoginButton = v(3);
        oneKeyLoginButton = v(4);
    }
}
