/*
 * Concrete ActivityFeedbackBinding whose constructor simply forwards both its arguments to the
 * parent.
 */
package com.privovia.sweety.databinding;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
    public ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
