/*
 * Concrete ItemAgreementBinding whose two view fields are filled by the parent constructor.
 */
package com.privovia.sweety.databinding;

public class ItemAgreementBindingImpl extends ItemAgreementBinding {
    public ItemAgreementBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
