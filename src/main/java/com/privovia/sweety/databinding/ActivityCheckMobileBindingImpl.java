/*
 * Concrete form of ActivityCheckMobileBinding, adding nothing beyond the forwarding constructor.
 */
package com.privovia.sweety.databinding;

public class ActivityCheckMobileBindingImpl extends ActivityCheckMobileBinding {
    public ActivityCheckMobileBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
