// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.util

import android.content.Context

/** Key-value store kept in SharedPreferences. */
object MMKVUtil {
    private val prefs get() = ToastUtil.app.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("Unsupported type: ${value.javaClass}")
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        else -> throw IllegalArgumentException("Unsupported type: ${default?.javaClass}")
    } as T
}
