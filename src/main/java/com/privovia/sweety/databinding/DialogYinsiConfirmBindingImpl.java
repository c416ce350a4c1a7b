/*
 * Instantiable DialogYinsiConfirmBinding that only forwards the component and root to the parent.
 */
package com.privovia.sweety.databinding;

public class DialogYinsiConfirmBindingImpl extends DialogYinsiConfirmBinding {
    public DialogYinsiConfirmBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
