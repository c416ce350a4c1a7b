/*
 * Abstract binding with no view fields and no ids passed upward.
 */
package com.privovia.sweety.databinding;

public abstract class ActivityPersonBinding extends PlainBinding {
    protected ActivityPersonBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
