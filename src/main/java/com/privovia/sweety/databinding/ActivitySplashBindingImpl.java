/*
 * Concrete ActivitySplashBinding that simply delegates its whole construction to the parent.
 */
package com.privovia.sweety.databinding;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
