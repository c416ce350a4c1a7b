package com.privovia.sweety.databinding;

public abstract class ActivitySetPasswordBinding extends PlainBinding {
    protected ActivitySetPasswordBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
