/*
 * Abstract binding that passes the root up with no view ids or fields.
 */
package com.privovia.sweety.databinding;

public abstract class ActivityMainNewBinding extends PlainBinding {
    protected ActivityMainNewBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
