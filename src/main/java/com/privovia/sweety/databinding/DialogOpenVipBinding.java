/*
 * Abstract binding that passes no view ids and holds no fields.
 */
package com.privovia.sweety.databinding;

public abstract class DialogOpenVipBinding extends PlainBinding {
    protected DialogOpenVipBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
