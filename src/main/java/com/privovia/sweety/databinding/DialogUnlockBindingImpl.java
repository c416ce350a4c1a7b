/*
 * Concrete DialogUnlockBinding that adds nothing; construction goes straight through to
 * PlainBinding.
 */
package com.privovia.sweety.databinding;

public class DialogUnlockBindingImpl extends DialogUnlockBinding {
    public DialogUnlockBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
