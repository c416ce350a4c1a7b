package com.privovia.sweety.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityAccountManagerBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final View tvLogout, tvCancelAccount;

    protected ActivityAccountManagerBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.tv_logout, R.id.tv_cancel_account);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        tvLogout = v(2);
        tvCancelAccount = v(3);
    }
}
