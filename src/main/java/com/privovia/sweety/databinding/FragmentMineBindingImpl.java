/*
 * Concrete FragmentMineBinding whose constructor forwards both arguments unchanged to the parent.
 */
package com.privovia.sweety.databinding;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
