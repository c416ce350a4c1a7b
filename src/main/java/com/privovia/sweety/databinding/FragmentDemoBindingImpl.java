/*
 * Concrete FragmentDemoBinding for DataBindingUtil; it adds no fields or behavior.
 */
package com.privovia.sweety.databinding;

public class FragmentDemoBindingImpl extends FragmentDemoBinding {
    public FragmentDemoBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
