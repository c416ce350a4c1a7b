/*
 * Concrete FragmentPreviewImageBinding for DataBindingUtil; it adds nothing to the parent.
 */
package com.privovia.sweety.databinding;

public class FragmentPreviewImageBindingImpl extends FragmentPreviewImageBinding {
    public FragmentPreviewImageBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
