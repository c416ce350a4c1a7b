package com.privovia.sweety.ui.login

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.privovia.sweety.ui.login.viewmodel.LoginActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityViewModelTest {
    @Test
    fun loginAgainstStoppedServerToastsAndKeepsNothing() {
        val server = BackendServer.start(0)
        System.setProperty("sweety.api.url", server.baseUrl())
        server.stop()
        LoginActivityViewModel().smsLogin("13800138000", "123456")
        repeat(500) {
            if (ShadowToast.getTextOfLatestToast() == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertFalse(AppSettings.isLogin())
    }
}
