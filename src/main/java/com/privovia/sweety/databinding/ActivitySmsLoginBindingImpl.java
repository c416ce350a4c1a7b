/*
 * Concrete ActivitySmsLoginBinding; its constructor forwards straight to the abstract parent.
 */
package com.privovia.sweety.databinding;

public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {
    public ActivitySmsLoginBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
