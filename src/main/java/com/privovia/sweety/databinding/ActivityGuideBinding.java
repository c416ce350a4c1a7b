/*
 * Abstract binding with no view ids and no fields of its own.
 */
package com.privovia.sweety.databinding;

public abstract class ActivityGuideBinding extends PlainBinding {
    protected ActivityGuideBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
