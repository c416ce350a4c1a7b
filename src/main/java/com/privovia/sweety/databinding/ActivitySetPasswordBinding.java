/*
 * Holds the password form's toolbar, two password inputs and confirm view; fields take v at
 * positions 1 to 4, the order their ids are passed to the superclass.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivitySetPasswordBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final EditText etPassword1, etPassword2;
    public final View tvConfirm;

    protected ActivitySetPasswordBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.et_password1, R.id.et_password2, R.id.tv_confirm);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        etPassword1 = v(2);
        etPassword2 = v(3);
        tvConfirm = v(4);
    }
}
