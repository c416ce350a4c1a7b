/*
 * Holds the phone-binding form: toolbar, phone and code inputs, the get-code text and the bind
 * view. Fields take v at positions 1 to 5, matching the order ids are passed up, so inserting an
 * id shifts every later read.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityBindMobileBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final EditText etPhone, etCode;
    public final TextView tvGetCode;
    public final View tvBind;

    protected ActivityBindMobileBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.et_phone, R.id.et_code, R.id.tv_get_code, R.id.tv_bind);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        etPhone = v(2);
        etCode = v(3);
        tvGetCode = v(4);
        tvBind = v(5);
    }
}
