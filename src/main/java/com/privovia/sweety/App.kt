/*
 * Keeps a process-wide instance and points ProjectConfig's membership and ad-free checks at
 * AppSettings, queried whenever those suppliers are invoked.
 */
package com.privovia.sweety

import android.app.Application
import com.cssq.base.config.ProjectConfig
import unnamed.AppSettings
import java.util.function.BooleanSupplier

class App : Application() {

    /** Whether ad entries carry the ad mark; ad-free users see none. */
    val isShowAdIcon: Boolean
        get() = ProjectConfig.config.isShowAdIcon

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Either VIP status or free devices counts as membership.
        ProjectConfig.config.memberSource = BooleanSupplier { AppSettings.isVip() || AppSettings.hasFreeDevices() }
        ProjectConfig.config.adFreeSource = BooleanSupplier { AppSettings.isAdBlocked() }
    }

    companion object {
        /**
         * getInstance throws if called before onCreate assigns this.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
