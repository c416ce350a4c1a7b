/*
 * Concrete ActivitySetPasswordBinding whose constructor passes component and root to the parent.
 */
package com.privovia.sweety.databinding;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {
    public ActivitySetPasswordBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
