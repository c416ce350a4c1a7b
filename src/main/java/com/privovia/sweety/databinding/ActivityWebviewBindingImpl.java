/*
 * Concrete ActivityWebviewBinding whose constructor just calls the parent one.
 */
package com.privovia.sweety.databinding;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {
    public ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
