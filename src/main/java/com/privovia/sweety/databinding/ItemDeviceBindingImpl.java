/*
 * Concrete ItemDeviceBinding whose three fields are filled by the parent.
 */
package com.privovia.sweety.databinding;

public class ItemDeviceBindingImpl extends ItemDeviceBinding {
    public ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
