/*
 * Binds only the shared title bar: its id is the single one passed up, so position 1 is what gets
 * wrapped.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityFeedbackBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;

    protected ActivityFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar);
        toolbar = IncludeTitleBarBinding.bind(v(1));
    }
}
