/*
 * Concrete DialogCommonUpdateInfoBinding whose constructor just forwards component and root to the
 * parent.
 */
package com.privovia.sweety.databinding;

public class DialogCommonUpdateInfoBindingImpl extends DialogCommonUpdateInfoBinding {
    public DialogCommonUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
