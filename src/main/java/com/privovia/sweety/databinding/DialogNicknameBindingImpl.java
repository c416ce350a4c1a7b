/*
 * Concrete DialogNicknameBinding whose constructor just forwards its arguments up.
 */
package com.privovia.sweety.databinding;

public class DialogNicknameBindingImpl extends DialogNicknameBinding {
    public DialogNicknameBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
