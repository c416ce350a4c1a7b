/*
 * Passes an empty id list, so the binding exposes no child views.
 */
package com.privovia.sweety.databinding;

public abstract class FragmentMineBinding extends PlainBinding {
    protected FragmentMineBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
