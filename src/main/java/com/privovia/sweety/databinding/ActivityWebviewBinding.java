/*
 * Binds a title bar at position 1 and a WebView at position 2; the two ids passed up must keep
 * that order for the reads to land correctly.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivityWebviewBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final WebView webView;

    protected ActivityWebviewBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.web_view);
        toolbar = IncludeTitleBarBinding.bind(v(1));
        webView = v(2);
    }
}
