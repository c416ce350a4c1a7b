/*
 * Concrete LayoutLoadingDialogBinding whose constructor just forwards both arguments to the
 * parent.
 */
package com.privovia.sweety.databinding;

public class LayoutLoadingDialogBindingImpl extends LayoutLoadingDialogBinding {
    public LayoutLoadingDialogBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
