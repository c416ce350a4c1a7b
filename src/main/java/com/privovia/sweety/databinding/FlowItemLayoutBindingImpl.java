/*
 * Concrete FlowItemLayoutBinding whose construction just passes the component and root to the
 * parent.
 */
package com.privovia.sweety.databinding;

public class FlowItemLayoutBindingImpl extends FlowItemLayoutBinding {
    public FlowItemLayoutBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
