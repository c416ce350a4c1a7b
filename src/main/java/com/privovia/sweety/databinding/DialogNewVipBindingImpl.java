/*
 * Concrete DialogNewVipBinding; its constructor only forwards to the parent.
 */
package com.privovia.sweety.databinding;

public class DialogNewVipBindingImpl extends DialogNewVipBinding {
    public DialogNewVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
