/*
 * Exposes no child views, because PlainBinding gets an empty id list here.
 */
package com.privovia.sweety.databinding;

public abstract class DialogVipBinding extends PlainBinding {
    protected DialogVipBinding(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
