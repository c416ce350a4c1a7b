/*
 * Concrete ActivityVipBinding that only forwards its constructor arguments.
 */
package com.privovia.sweety.databinding;

public class ActivityVipBindingImpl extends ActivityVipBinding {
    public ActivityVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
