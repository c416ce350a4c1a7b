/*
 * Concrete ActivityPersonBinding; both constructor arguments go unchanged to the parent.
 */
package com.privovia.sweety.databinding;

public class ActivityPersonBindingImpl extends ActivityPersonBinding {
    public ActivityPersonBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
