/*
 * Concrete ActivityBindMobileBinding with a constructor that only calls the parent one.
 */
package com.privovia.sweety.databinding;

public class ActivityBindMobileBindingImpl extends ActivityBindMobileBinding {
    public ActivityBindMobileBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
