/*
 * Concrete DialogSexBinding that only forwards its constructor arguments.
 */
package com.privovia.sweety.databinding;

public class DialogSexBindingImpl extends DialogSexBinding {
    public DialogSexBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
