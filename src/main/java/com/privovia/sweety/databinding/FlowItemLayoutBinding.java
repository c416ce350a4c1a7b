/*
 * Binds no ids, so PlainBinding keeps only the root view.
 */
package com.privovia.sweety.databinding;

public abstract class FlowItemLayoutBinding extends PlainBinding {
    protected FlowItemLayoutBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
