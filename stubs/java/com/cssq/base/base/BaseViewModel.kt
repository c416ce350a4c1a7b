// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.base

import androidx.lifecycle.ViewModel

/** Base view model: [repository] is made from the type argument through its no-arg constructor. */
open class BaseViewModel<R : Any> : ViewModel() {
    val repository: R by lazy { BaseActivity.typeArgument<R>(javaClass).getDeclaredConstructor().newInstance() }
}
