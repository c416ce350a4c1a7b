/*
 * Concrete subclass of ActivityAboutBinding that only passes its arguments up.
 */
package com.privovia.sweety.databinding;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    public ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
