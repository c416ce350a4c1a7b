/*
 * Public concrete subclass of ActivityPermissionGuideNewBinding; the constructor only forwards
 * component and root.
 */
package com.privovia.sweety.databinding;

public class ActivityPermissionGuideNewBindingImpl extends ActivityPermissionGuideNewBinding {
    public ActivityPermissionGuideNewBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
