/*
 * Concrete IncludeTitleBarBinding whose views are filled in by the parent constructor.
 */
package com.privovia.sweety.databinding;

public class IncludeTitleBarBindingImpl extends IncludeTitleBarBinding {
    public IncludeTitleBarBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root); }
}
