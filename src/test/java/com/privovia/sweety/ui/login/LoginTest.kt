/*
 * Exercises the login screens against an in-process BackendServer: one-tap login, SMS login, the
 * agreement gate, the code countdown and WeChat answers. Each test points the "sweety.api.url"
 * system property at its server and redirects System.out, so the SMS codes printed there can be
 * read back. It also collects the LoginSuccessEvent types posted on EventBus. Requests finish off
 * the main thread, so tests poll with idleUntil or wait with settle before asserting. tearDown
 * closes every launched controller, unregisters the subscriber, restores System.out and stops the
 * server.
 */
package com.privovia.sweety.ui.login

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import backend.BackendServer
import com.hnfyoldcamera.retro.R
import com.hnfyoldcamera.retro.wxapi.answerFromWeChat
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.ui.login.activity.LoginActivity
import com.privovia.sweety.ui.login.activity.SmsLoginActivity
import com.privovia.sweety.ui.mine.activity.SetActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own server and empty
     * lists.
     */
    private val server = BackendServer.start(0)
    private val console = ByteArrayOutputStream()
    private val out = System.out
    private val phone = "13800138000"
    /**
     * Holds the type of every LoginSuccessEvent in arrival order. The tests expect 1 for an SMS
     * login and 0 for a WeChat login.
     */
    private val logins = ArrayList<Int>()
    private val loginEvents = object {
        @Subscribe
        fun on(e: LoginSuccessEvent) { logins += e.type }
    }
    /**
     * Controllers made by launch(), closed in tearDown so no activity outlives its test.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        System.setProperty("sweety.api.url", server.baseUrl())
        // Autoflush is on, so every printed line is in console before codes() parses it.
        System.setOut(PrintStream(console, true))
        EventBus.getDefault().register(loginEvents)
    }

    @After
    fun tearDown() {
        opened.forEach { it.close() }
        EventBus.getDefault().unregister(loginEvents)
        System.setOut(out)
        server.stop()
    }

    /**
     * Builds and fully sets up an activity of type A, optionally from an intent another screen
     * started, and keeps its controller for tearDown.
     */
    private inline fun <reified A : Activity> launch(intent: android.content.Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).also { opened += it }.setup().get()

    private fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id)
    private fun Activity.type(id: Int, s: String) = text(id).setText(s)
    /**
     * Pops the next started activity's class name, or null when none is left. A second call
     * therefore proves that only one activity was started.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity?.component?.className
    /** The DoKit toasts carry their text in their own view. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
    /**
     * Collects every six-digit code printed for the test phone, in order. Its size counts how many
     * codes have been issued so far.
     */
    private fun codes() = Regex("SMS code for $phone: (\\d{6})").findAll(console.toString()).map { it.groupValues[1] }.toList()

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, so
     * background work gets about five seconds. On timeout it returns silently and leaves the
     * following assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Time for a request that should not have been made to come back. */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Advances the looper clock one second at a time, so each per-second countdown step runs in
     * turn instead of one jump covering them all.
     */
    private fun tick(sec: Int) = repeat(sec) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    @Test
    fun smsLoginFromSettingsKeepsUserPostsEventAndCloses() {
        val set = launch<SetActivity>()
        set.click(R.id.tv_user_name)
        // The SMS screen is started only after main-looper work, hence the wait. It is then built
        // from that started intent, as real navigation would.
        idleUntil { shadowOf(set).peekNextStartedActivity() != null }
        val sms = launch<SmsLoginActivity>(shadowOf(set).nextStartedActivity)
        // The agreement is ticked first. Without it every login button only shows a toast.
        sms.click(R.id.tv_agreement)
        sms.type(R.id.et_phone, phone)
        sms.click(R.id.tv_get_code)
        // A label of 60S means the code request finished and the countdown began, so the code is
        // on the console by then.
        idleUntil { sms.text(R.id.tv_get_code).text == "60S" }
        // single() also proves that exactly one code was issued.
        sms.type(R.id.et_code, codes().single())
        sms.click(R.id.btn_login)
        idleUntil { sms.isFinishing }
        assertTrue(sms.isFinishing)
        assertEquals(listOf(1), logins)
        assertTrue(AppSettings.isLogin())
        // The expected nickname carries the last four digits of the typed phone.
        assertEquals("用户8000", AppSettings.getUserNickname())
    }

    @Test
    fun agreementLineTogglesTickAndOpensBothPages() {
        for (screen in listOf(launch<LoginActivity>(), launch<SmsLoginActivity>())) {
            val line = screen.text(R.id.tv_agreement)
            // Reads the resource the start compound drawable was made from. Each click on the line
            // flips it between checked and unchecked.
            val icon = { shadowOf(line.compoundDrawablesRelative[0]).createdFromResId }
            line.performClick()
            assertEquals(R.drawable.ic_login_agreement_checked, icon())
            line.performClick()
            assertEquals(R.drawable.ic_login_agreement_uncheck, icon())
            (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).zip(listOf("/service?", "/policy?")).forEach { (link, page) ->
                link.onClick(line)
                // The two clickable spans, in order, must start the web screen with a URL
                // containing the service path and then the policy path.
                val intent = shadowOf(screen).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
                assertTrue(intent.getStringExtra("url")!!.contains(page))
            }
        }
    }

    @Test
    fun loginActivityCloseWeChatOneTapAndSwitchAccount() {
        // The back icon only finishes the screen.
        launch<LoginActivity>().apply { click(R.id.ivBack); assertTrue(isFinishing) }
        launch<LoginActivity>().apply {
            click(R.id.tv_agreement)
            // With the agreement ticked, the SMS button hands over to the SMS screen and closes
            // this one.
            click(R.id.sms_login_button)
            assertTrue(isFinishing)
            assertEquals(SmsLoginActivity::class.java.name, next())
        }
        launch<LoginActivity>().apply {
            click(R.id.tv_agreement)
            click(R.id.we_chat_login_button)
            // WeChat is not installed in the test environment, so its button only shows a toast.
            assertEquals("请先安装微信", toast())
            click(R.id.one_key_login_button)
            // One-tap login falls back to the SMS screen. The second next() confirms nothing else
            // was started.
            idleUntil { isFinishing }
            assertEquals(SmsLoginActivity::class.java.name, next())
            assertNull(next())
        }
        launch<LoginActivity>().apply {
            // After the helper's switch-account hook, this screen finishes and the SMS screen is
            // started.
            PhoneNumberAuthHelper.getInstance(this, this).switchAccountForTest(this)
            assertTrue(isFinishing)
            assertEquals(SmsLoginActivity::class.java.name, next())
        }
    }

    @Test
    fun weChatAuthCodeLogsInFromEitherLoginScreenAndClosesIt() {
        // A cancelled auth answer and a pay answer must both be ignored: no event, no toast, and
        // the screen stays open.
        val cancelled = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        // Built without launch() so the test can destroy it mid-test, before the next scenario
        // sends its answers.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        answerFromWeChat(cancelled)
        answerFromWeChat(PayResp())
        settle()
        assertTrue(logins.isEmpty() && toast() == null && !login.isFinishing)
        // Only an auth answer carrying a code logs in. It posts type 0 and finishes the login
        // screen.
        answerFromWeChat(SendAuth.Resp().apply { code = "wx-code" })
        idleUntil { login.isFinishing }
        assertEquals(listOf(0), logins)
        assertTrue(AppSettings.isLogin())
        controller.destroy()
        // The SMS screen stays alone once the first login screen has handed over to it.
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup()
        first.get().apply { click(R.id.tv_agreement); click(R.id.sms_login_button) }
        val handedOver = Robolectric.buildActivity(SmsLoginActivity::class.java, shadowOf(first.get()).nextStartedActivity).setup()
        val sms = handedOver.get()
        first.destroy()
        answerFromWeChat(cancelled)
        settle()
        assertFalse(sms.isFinishing)
        answerFromWeChat(SendAuth.Resp().apply { code = "wx-code-2" })
        idleUntil { sms.isFinishing }
        assertEquals(listOf(0, 0), logins)
        handedOver.destroy()
        // Over the settings screen, which logs in with the code itself, the code is sent once.
        launch<SetActivity>()
        val overSettings = launch<SmsLoginActivity>()
        answerFromWeChat(SendAuth.Resp().apply { code = "wx-code-3" })
        idleUntil { overSettings.isFinishing }
        // settle gives a duplicate login time to appear, yet the list must still hold exactly
        // three zeros.
        settle()
        assertEquals(listOf(0, 0, 0), logins)
    }

    @Test
    fun withoutAgreementEveryLoginButtonOnlyToasts() {
        val login = launch<LoginActivity>()
        val sms = launch<SmsLoginActivity>()
        listOf(login to R.id.one_key_login_button, login to R.id.sms_login_button, login to R.id.we_chat_login_button,
            sms to R.id.btn_login, sms to R.id.iv_wechat_login).forEach { (screen, id) ->
            ShadowToast.reset()
            screen.click(id)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("请先勾选同意相关协议", toast())
        }
        // No screen was started and the login screen is still open.
        assertNull(login.next())
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginChecksCodeThenPhonePatternAndServerRefusals() {
        val sms = launch<SmsLoginActivity>()
        sms.click(R.id.tv_agreement)
        sms.type(R.id.et_phone, phone)
        // The code is checked before the phone: with a valid phone and an empty code, the code
        // prompt appears.
        sms.click(R.id.btn_login)
        assertEquals("请输入验证码", toast())
        sms.type(R.id.et_code, "123456")
        // An empty string, ten digits, a leading 12 and a trailing letter all fail the phone
        // check. The message argument names the failing input.
        for (bad in listOf("", "1380013800", "12800138000", "1380013800a")) {
            ShadowToast.reset()
            sms.type(R.id.et_phone, bad)
            sms.click(R.id.btn_login)
            assertEquals(bad, "请输入正确的手机号", toast())
        }
        sms.type(R.id.et_phone, "19912345678")
        // First the live server refuses the made-up code. Then a server that was started and
        // stopped gives an address nothing answers, which must produce the network-error toast.
        for ((url, refusal) in listOf(server.baseUrl() to "验证码错误", BackendServer.start(0).apply { stop() }.baseUrl() to "网络异常，请稍后重试")) {
            System.setProperty("sweety.api.url", url)
            ShadowToast.reset()
            sms.click(R.id.btn_login)
            idleUntil { toast() != null }
            assertEquals(refusal, toast())
        }
        // Neither refusal logs in or closes the screen.
        assertFalse(AppSettings.isLogin())
        assertFalse(sms.isFinishing)
    }

    @Test
    fun getCodeCountsDownIgnoringTapsThenResets() {
        val sms = launch<SmsLoginActivity>()
        val button = sms.text(R.id.tv_get_code)
        // A ten-digit number is refused before any code is requested.
        sms.type(R.id.et_phone, "1380013800")
        button.performClick()
        assertEquals("请输入正确的手机号", toast())
        sms.type(R.id.et_phone, phone)
        Thread.sleep(500)
        tick(1)
        button.performClick()
        idleUntil { button.text == "60S" }
        Thread.sleep(500)
        tick(1)
        // One more simulated second takes the label from 60S to 59S.
        assertEquals("59S", button.text)
        // A tap during the countdown must not request another code. After 58 more seconds the
        // label reads 1S, and the next second restores the original text.
        button.performClick()
        tick(58)
        assertEquals("1S", button.text)
        tick(1)
        assertEquals("获取验证码", button.text)
        // Still one code, which proves the tap during the countdown was ignored.
        assertEquals(1, codes().size)
        Thread.sleep(500)
        button.performClick()
        idleUntil { button.text == "60S" }
        // After the reset, a new tap issues a second code.
        assertEquals(2, codes().size)
    }

    @Test
    fun tokenResultsFailOverToSmsOrAskServerOnlyOnSuccessCode() {
        val login = launch<LoginActivity>()
        // Null and a result code other than 600000 are ignored silently. Only 600000 with a token
        // contacts the server, and this token is refused with a failure toast while the screen
        // stays open.
        login.onTokenSuccess(null)
        login.onTokenSuccess("{\"code\":\"600001\"}")
        settle()
        assertNull(toast())
        login.onTokenSuccess("{\"code\":\"600000\",\"token\":\"t\"}")
        idleUntil { toast() != null }
        assertEquals("登录失败", toast())
        assertFalse(login.isFinishing)
        // A failed token result hands over to the SMS screen and closes this one.
        login.onTokenFailed("{\"code\":\"600011\"}")
        assertTrue(login.isFinishing)
        assertEquals(SmsLoginActivity::class.java.name, login.next())
    }
}
