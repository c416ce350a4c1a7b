/*
 * Binds no view ids, so PlainBinding keeps only the root view here.
 */
package com.privovia.sweety.databinding;

public abstract class DialogUnlockBinding extends PlainBinding {
    protected DialogUnlockBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
