/*
 * Concrete IncludeSplashLayoutLoadingBinding that hands the component and root unchanged to the
 * parent constructor.
 */
package com.privovia.sweety.databinding;

public class IncludeSplashLayoutLoadingBindingImpl extends IncludeSplashLayoutLoadingBinding {
    public IncludeSplashLayoutLoadingBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
