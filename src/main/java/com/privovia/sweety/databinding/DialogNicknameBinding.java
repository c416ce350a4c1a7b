/*
 * Abstract binding with no view ids and no declared fields.
 */
package com.privovia.sweety.databinding;

public abstract class DialogNicknameBinding extends PlainBinding {
    protected DialogNicknameBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
