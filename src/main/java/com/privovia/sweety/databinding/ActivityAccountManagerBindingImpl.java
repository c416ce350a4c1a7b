/*
 * Instantiable form of ActivityAccountManagerBinding whose constructor forwards both arguments
 * unchanged to it.
 */
package com.privovia.sweety.databinding;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding {
    public ActivityAccountManagerBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
