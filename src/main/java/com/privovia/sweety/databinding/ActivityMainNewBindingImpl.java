/*
 * Concrete ActivityMainNewBinding with nothing beyond a constructor forwarding to its parent.
 */
package com.privovia.sweety.databinding;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding {
    public ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
