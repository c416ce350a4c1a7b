/*
 * Concrete DialogChooseDeviceBinding that has nothing but a constructor forwarding to its parent.
 */
package com.privovia.sweety.databinding;

public class DialogChooseDeviceBindingImpl extends DialogChooseDeviceBinding {
    public DialogChooseDeviceBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
