/*
 * Abstract binding that passes no view ids up and declares no view fields.
 */
package com.privovia.sweety.databinding;

public abstract class ActivityCheckMobileBinding extends PlainBinding {
    protected ActivityCheckMobileBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
