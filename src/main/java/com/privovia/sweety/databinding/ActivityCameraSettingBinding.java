/*
 * Binds a title bar and one switch: the toolbar id comes first, so v(1) is wrapped by
 * IncludeTitleBarBinding, and v(2) fills the CompoundButton.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.widget.CompoundButton;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityCameraSettingBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final CompoundButton switchAuto;

    protected ActivityCameraSettingBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.switch_auto);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        switchAuto = v(2);
    }
}
