// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/** Base view model: [repository] is made from the type argument through its no-arg constructor. */
open class BaseViewModel<R : Any> : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType || (type.genericSuperclass as ParameterizedType).rawType != BaseViewModel::class.java) {
            type = type.superclass
        }
        val arg = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<R>
        arg.getDeclaredConstructor().newInstance()
    }
}
