/*
 * Holds the about screen's views: four ids go to the superclass, and each field takes v at that
 * id's one-based position, with the toolbar wrapped as its own binding.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityAboutBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final TextView tvVersion, tvChannel, tvAppName;

    protected ActivityAboutBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.tv_version, R.id.tv_channel, R.id.tv_app_name);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        tvVersion = v(2);
        tvChannel = v(3);
        tvAppName = v(4);
    }
}
