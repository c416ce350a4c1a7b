/*
 * Passes no ids, so only the root view is bound here.
 */
package com.privovia.sweety.databinding;

public abstract class DialogYinsiConfirmBinding extends PlainBinding {
    protected DialogYinsiConfirmBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
