/*
 * No view ids are passed, so nothing below the root is exposed.
 */
package com.privovia.sweety.databinding;

public abstract class FragmentDemoBinding extends PlainBinding {
    protected FragmentDemoBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
