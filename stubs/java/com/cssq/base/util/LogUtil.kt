// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
