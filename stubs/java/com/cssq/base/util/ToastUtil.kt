// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.util

import android.app.Application
import android.widget.Toast

object ToastUtil {
    /** The running application, as the maker's library keeps it. */
    internal val app: Application
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    @JvmStatic
    fun showShort(msg: String) = Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showLong(msg: String) = Toast.makeText(app, msg, Toast.LENGTH_LONG).show()
}
