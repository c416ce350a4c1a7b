/*
 * Concrete DialogAgreementStrictModeBinding; the constructor only passes component and root up.
 */
package com.privovia.sweety.databinding;

public class DialogAgreementStrictModeBindingImpl extends DialogAgreementStrictModeBinding {
    public DialogAgreementStrictModeBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
