/*
 * Concrete DialogToSetOpenBinding; its constructor simply delegates to the parent.
 */
package com.privovia.sweety.databinding;

public class DialogToSetOpenBindingImpl extends DialogToSetOpenBinding {
    public DialogToSetOpenBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
