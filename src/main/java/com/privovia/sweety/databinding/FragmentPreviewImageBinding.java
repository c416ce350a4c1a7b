/*
 * No ids reach PlainBinding, so the binding exposes only its root view.
 */
package com.privovia.sweety.databinding;

public abstract class FragmentPreviewImageBinding extends PlainBinding {
    protected FragmentPreviewImageBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
