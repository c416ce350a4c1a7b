// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.config

import android.content.pm.PackageManager
import com.cssq.base.util.ToastUtil

object AppInfo {
    val versionName: String
        get() = ToastUtil.app.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    /** The install channel from the manifest meta-data "CHANNEL". */
    val channel: String
        get() = ToastUtil.app.run {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: "default"
        }
}
