/*
 * Holds the account screen's toolbar and four action views. Each field takes v at its id's
 * one-based position in the superclass call, so the id list and numbered reads must change
 * together.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityAccountManagerBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final View tvBindMobile, tvSetPassword, tvLogout, tvCancelAccount;

    protected ActivityAccountManagerBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.tv_bind_mobile, R.id.tv_set_password, R.id.tv_logout, R.id.tv_cancel_account);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        tvBindMobile = v(2);
        tvSetPassword = v(3);
        tvLogout = v(4);
        tvCancelAccount = v(5);
    }
}
