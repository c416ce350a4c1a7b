/*
 * Concrete ActivityLoginBinding that just forwards its constructor arguments to the parent class.
 */
package com.privovia.sweety.databinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
