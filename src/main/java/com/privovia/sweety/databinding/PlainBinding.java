/*
 * Finds views by id once, stores them in an array indexed by slot, and lets subclasses read a slot
 * through v; every binding hook is a no-op because there are no variables to bind.
 */
package com.privovia.sweety.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of the bindings written in place of the data binding compiler's: view ids only, no variables. */
public abstract class PlainBinding extends ViewDataBinding {
    private final Object[] views;

    protected PlainBinding(DataBindingComponent component, View root, int... ids) {
        super(component, root, 0);
        SparseIntArray slots = new SparseIntArray(ids.length);
        // Ids take slots from 1 upward, and slot 0 is given to no id: ids (a, b) map to slots 1
        // and 2, and the array holds 3 entries.
        for (int i = 0; i < ids.length; i++) slots.put(ids[i], i + 1);
        views = mapBindings(component, root, ids.length + 1, null, slots);
        // Clears the layout tag that mapBindings read, then ties the root view to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @SuppressWarnings("unchecked")
    protected <T> T v(int slot) { return (T) views[slot]; }

    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() {}
}
