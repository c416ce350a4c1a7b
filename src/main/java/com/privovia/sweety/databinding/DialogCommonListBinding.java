/*
 * Abstract binding that passes the root up with no view ids.
 */
package com.privovia.sweety.databinding;

public abstract class DialogCommonListBinding extends PlainBinding {
    protected DialogCommonListBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
