/*
 * Concrete ActivitySetBinding that only forwards its constructor arguments.
 */
package com.privovia.sweety.databinding;

public class ActivitySetBindingImpl extends ActivitySetBinding {
    public ActivitySetBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
