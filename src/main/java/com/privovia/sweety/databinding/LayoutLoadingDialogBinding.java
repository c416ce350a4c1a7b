/*
 * No view ids are given, so PlainBinding holds only the root view.
 */
package com.privovia.sweety.databinding;

public abstract class LayoutLoadingDialogBinding extends PlainBinding {
    protected LayoutLoadingDialogBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
