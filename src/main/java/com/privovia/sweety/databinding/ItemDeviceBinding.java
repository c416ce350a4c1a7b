/*
 * Binds an icon, a name text and a vip view for one list item, each looked up once by id; each
 * field reads the slot at its id's position.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ItemDeviceBinding extends PlainBinding {
    public final ImageView icon;
    public final TextView name;
    public final View vip;

    protected ItemDeviceBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.icon, R.id.name, R.id.vip);
        icon = v(1);
        name = v(2);
        vip = v(3);
    }
}
