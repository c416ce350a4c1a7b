/*
 * Abstract binding with no view ids or fields.
 */
package com.privovia.sweety.databinding;

public abstract class DialogSexBinding extends PlainBinding {
    protected DialogSexBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
