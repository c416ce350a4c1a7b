// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.config

import android.app.Activity

object ProjectConfig {
    @JvmField
    val config = Config()

    /** Set while the start feed ad is taken away (ad-free user). */
    @JvmField
    var removeAdFeed = false

    /** Every live activity of the app, oldest first. */
    @JvmField
    val activityList = ArrayList<Activity>()

    fun getConfig() = config

    fun getRemoveAdFeed() = removeAdFeed

    fun setRemoveAdFeed(value: Boolean) {
        removeAdFeed = value
    }
}
