/*
 * Concrete ActivityGuideBinding; the constructor hands both arguments to the parent.
 */
package com.privovia.sweety.databinding;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {
    public ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
