/*
 * Binds a message text and confirm and cancel views, read from v at positions 1 to 3 in the order
 * their ids go up. inflate builds it from its layout detached, with a null parent, so the caller
 * attaches the root.
 */
package com.privovia.sweety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.hnfyoldcamera.retro.R;

public abstract class DialogToSetOpenBinding extends PlainBinding {
    public final TextView messageText;
    public final View confirmButton, cancelButton;

    protected DialogToSetOpenBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.message_text, R.id.confirm_button, R.id.cancel_button);
        messageText = v(1);
        confirmButton = v(2);
        cancelButton = v(3);
    }

    public static DialogToSetOpenBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_to_set_open, null, false);
    }
}
