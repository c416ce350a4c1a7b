/*
 * Concrete ActivityMainBinding; its constructor only delegates to the abstract parent.
 */
package com.privovia.sweety.databinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
