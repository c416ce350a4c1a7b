/*
 * Passes no ids to PlainBinding, so no child views become fields.
 */
package com.privovia.sweety.databinding;

public abstract class IncludeSplashLayoutLoadingBinding extends PlainBinding {
    protected IncludeSplashLayoutLoadingBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
