/*
 * Abstract binding passing no view ids up and declaring no fields.
 */
package com.privovia.sweety.databinding;

public abstract class ActivitySplashBinding extends PlainBinding {
    protected ActivitySplashBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
