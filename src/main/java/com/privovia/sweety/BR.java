/*
 * Bindable-variable ids; only _all, zero, which stands for every property.
 */
package com.privovia.sweety;

/** Ids of bindable variables, as the data binding compiler generates them: none but _all. */
public class BR {
    public static final int _all = 0;
}
