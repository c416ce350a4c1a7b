/*
 * Concrete DialogYinsiNewBinding whose fields are all filled by the parent constructor.
 */
package com.privovia.sweety.databinding;

public class DialogYinsiNewBindingImpl extends DialogYinsiNewBinding {
    public DialogYinsiNewBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
