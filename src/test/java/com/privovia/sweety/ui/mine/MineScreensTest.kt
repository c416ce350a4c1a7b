/*
 * These Robolectric tests cover the settings screen and every screen it opens, each against a
 * BackendServer started for that test. A screen is reached as a user reaches it: settings() opens
 * MainActivity and taps its settings button, then follow() reads the next started intent, checks
 * its class and builds that activity. Logging in uses SetRepository's SMS calls, reads the code
 * from lines the server prints to System.out, and saves the result through AppSettings. Every
 * built controller is kept in `opened` so down() can tear them all down, and System.out is
 * replaced by a stream that also records printed lines in `console`.
 */
package com.privovia.sweety.ui.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.ApiResult
import com.cssq.base.util.MMKVUtil
import com.hnfyoldcamera.retro.R
import com.hnfyoldcamera.retro.wxapi.answerFromWeChat
import com.privovia.sweety.event.AddAdStartFeed
import com.privovia.sweety.event.RemoveAdStartFeed
import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.LoginInfoBean
import com.privovia.sweety.repository.bean.MemberInfoBean
import com.privovia.sweety.ui.login.activity.SmsLoginActivity
import com.privovia.sweety.ui.main.CameraInstructionsActivity
import com.privovia.sweety.ui.main.MainActivity
import com.privovia.sweety.ui.mine.activity.AboutActivity
import com.privovia.sweety.ui.mine.activity.AccountManagerActivity
import com.privovia.sweety.ui.mine.activity.BindMobileActivity
import com.privovia.sweety.ui.mine.activity.CameraSettingActivity
import com.privovia.sweety.ui.mine.activity.FeedbackActivity
import com.privovia.sweety.ui.mine.activity.SetActivity
import com.privovia.sweety.ui.mine.activity.SetPasswordActivity
import com.privovia.sweety.ui.vip.VipActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings
import unnamed.SetRepository
import java.io.PrintStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private lateinit var server: BackendServer
    private val realOut = System.out
    /**
     * StringBuffer is synchronized, so lines appended by whichever thread prints and the test
     * thread's regex scans don't interleave.
     */
    private val console = StringBuffer()
    /**
     * Holds every ActivityController made through build(), so teardown can pause, stop and destroy
     * each one.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun up() {
        // Only println(String?) is overridden. Lines printed that way go to the real output and
        // are also appended to `console`; other print overloads are not recorded.
        System.setOut(object : PrintStream(realOut, true) {
            override fun println(x: String?) = super.println(x).also { console.append(x).append('\n') }
        })
        // Port 0 lets the system choose a free port. The resulting base URL is published under
        // sweety.api.url before any screen is built.
        server = BackendServer.start(0)
        System.setProperty("sweety.api.url", server.baseUrl())
    }

    @After
    fun down() {
        // Reversed so the screen opened last goes first. runCatching keeps a controller that is
        // already finished from stopping the rest or skipping server.stop().
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        System.setOut(realOut)
    }

    /**
     * Runs queued main-looper tasks and then checks cond, up to 500 rounds with 10 ms sleeps. Work
     * waiting on the server therefore gets about five seconds (500 × 10 ms) before the test fails
     * with "timed out".
     */
    private fun idleUntil(cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The regex expects exactly six digits after the phone. findAll().last() takes the newest code
     * when the same phone has asked more than once in a test.
     */
    private fun smsCode(phone: String): String {
        val re = Regex("SMS code for $phone: (\\d{6})")
        idleUntil { re.containsMatchIn(console) }
        return re.findAll(console).last().groupValues[1]
    }

    /**
     * Sends a code, reads it back from the console and logs in with it. The cast to
     * ApiResult.Success fails the test on any other result, and the data is saved with 1 as the
     * second argument.
     */
    private fun login(phone: String) = runBlocking {
        SetRepository().sendSmsCode(mapOf("phone" to phone))
        val result = SetRepository().smsLogin(mapOf("phone" to phone, "code" to smsCode(phone)))
        AppSettings.saveLoginInfo((result as ApiResult.Success).data, 1)
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded
     * before setup, so a screen that throws during startup is still torn down.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent = Intent(app, cls)) =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup()

    /**
     * Reading nextStartedActivity also removes that intent from the shadow's queue. The activity
     * is built from that same intent, so any extras the caller put in arrive.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return build(cls, next).get()
    }

    /** The camera screen's settings button, as the app reaches the settings screen. */
    private fun settings(): ActivityController<SetActivity> {
        // The intent the camera screen actually started is reused rather than a hand-built one.
        // The controller is returned so tests can pause and resume the settings screen.
        val main = build(MainActivity::class.java).get()
        main.getMDataBinding().btnSetting.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SetActivity::class.java.name, next.component!!.className)
        return build(SetActivity::class.java, next)
    }

    /** Logged in, settings → head → account management, as a user reaches it. */
    private fun account(phone: String): AccountManagerActivity {
        login(phone)
        val set = settings().get()
        set.getMDataBinding().ivHead.performClick()
        return follow(set, AccountManagerActivity::class.java)
    }

    /**
     * Account management for a fixed number, which logs that number in first, then its bind-mobile
     * row.
     */
    private fun bindMobile(): BindMobileActivity {
        val account = account("13800138000")
        account.getMDataBinding().tvBindMobile.performClick()
        return follow(account, BindMobileActivity::class.java)
    }

    @Test
    fun loggedOutHeadShowsDefaultAndOneTapFallsBackToSmsLogin() {
        val set = settings().get()
        val b = set.getMDataBinding()
        assertEquals("点击登录", b.tvUserName.text.toString())
        assertEquals(R.drawable.icon_default_head, shadowOf(b.ivHead.drawable).createdFromResId)
        assertEquals(View.GONE, b.layVip.visibility)
        b.ivHead.performClick()
        // Runs whatever the head click posted before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        follow(set, SmsLoginActivity::class.java)
    }

    @Test
    fun loggedInHeaderRedrawsFromStoreThenServerAndOpensAccountAndVip() {
        login("13800138000")
        // An old nickname is stored before the screen opens. The wait below passes only after the
        // server's answer replaces it, and the check after that shows the answer was also written
        // back to the store. The expected name ends in 8000, the last four digits of the phone
        // logged in.
        AppSettings.saveCenterInfo(CenterInfoBean(nickname = "旧昵称"))
        val controller = settings()
        val set = controller.get()
        val b = set.getMDataBinding()
        idleUntil { b.tvUserName.text.toString() == "用户8000" }
        assertEquals("用户8000", AppSettings.getUserNickname())
        // With the server gone, the next resume can only redraw from the store.
        server.stop()
        // Stored again because the server load just overwrote it.
        AppSettings.saveCenterInfo(CenterInfoBean(nickname = "旧昵称"))
        controller.pause().resume()
        assertEquals("旧昵称", b.tvUserName.text.toString())
        // The account is not a member, so the VIP row stays hidden.
        assertEquals(View.GONE, b.layVip.visibility)
        b.tvUserName.performClick()
        follow(set, AccountManagerActivity::class.java)
        b.ivHead.performClick()
        follow(set, AccountManagerActivity::class.java)
        // The upgrade link must start VipActivity with `from` false. Passing true as the default
        // to getBooleanExtra makes a missing extra fail as well.
        b.tvUpgrade.performClick()
        assertFalse(shadowOf(set).nextStartedActivity.also { assertEquals(VipActivity::class.java.name, it.component!!.className) }
            .getBooleanExtra("from", true))
    }

    @Test
    fun vipRowFollowsTypeTrialAndNone() {
        // 30 × 86,400,000 ms is thirty days ahead. `until` is that date in yyyy-MM-dd followed by
        // the expiry suffix, as the row is expected to show it.
        val expiry = System.currentTimeMillis() + 30 * 86_400_000L
        val until = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(expiry)) + "到期"
        val controller = settings()
        val b = controller.get().getMDataBinding()
        // Saves a login carrying the given member and cycles pause and resume, because the screen
        // is expected to redraw from the store on resume.
        fun show(member: MemberInfoBean?) {
            AppSettings.saveLoginInfo(LoginInfoBean("display-only", CenterInfoBean("会员", member = member)), 1)
            controller.pause().resume()
        }
        // Types 1 and 3 show a dated description, and type 5 shows none; all three keep the
        // upgrade link. The type is the assertion message, so a failure names it.
        for ((type, desc) in listOf("1" to "VIP月度会员\n$until", "3" to "VIP年度会员\n$until", "5" to "VIP体验会员")) {
            show(MemberInfoBean(type, expiry))
            assertEquals(type, desc, b.tvVipDesc.text.toString())
            assertEquals("解锁更多", b.tvUpgrade.text.toString())
            assertEquals(View.VISIBLE, b.tvUpgrade.visibility)
        }
        // A VIP login takes the ad container away.
        assertEquals(View.GONE, b.flAd.visibility)
        assertTrue(ProjectConfig.removeAdFeed)
        // Type 4 shows the permanent wording and hides the upgrade link.
        show(MemberInfoBean("4"))
        assertEquals("VIP永久会员", b.tvVipDesc.text.toString())
        assertEquals(View.GONE, b.tvUpgrade.visibility)
        // An expiry one second in the past hides the whole VIP row, even with a known type.
        show(MemberInfoBean("1", System.currentTimeMillis() - 1000))
        assertEquals(View.GONE, b.layVip.visibility)
        // With free use enabled and its time recorded, the row returns with trial wording and a
        // visible upgrade link.
        AppSettings.enableFreeUse()
        AppSettings.recordFreeUseTime()
        controller.pause().resume()
        assertEquals(View.VISIBLE, b.layVip.visibility)
        assertEquals("体验会员", b.tvVipDesc.text.toString())
        assertEquals(View.VISIBLE, b.tvUpgrade.visibility)
    }

    @Test
    fun weChatAuthLogsInAndAdEventsShowOrClearTheAdContainer() {
        val set = settings()
        val b = set.get().getMDataBinding()
        // Remove, add, remove: the container follows the latest event. It ends hidden so the login
        // below can be seen bringing it back.
        EventBus.getDefault().post(RemoveAdStartFeed())
        assertEquals(View.GONE, b.flAd.visibility)
        EventBus.getDefault().post(AddAdStartFeed())
        assertEquals(View.VISIBLE, b.flAd.visibility)
        EventBus.getDefault().post(RemoveAdStartFeed())
        set.pause() // WeChat's entry comes on top, and closes once it has handed the answer on
        // answerFromWeChat hands an auth response with a code to the app and returns the entry
        // activity, which must finish itself. The login it starts completes later, hence the wait
        // on isLogin.
        assertTrue(answerFromWeChat(SendAuth.Resp().apply { code = "wx-auth-code" }).isFinishing)
        idleUntil { AppSettings.isLogin() }
        // Resuming redraws the name from the new login.
        set.resume()
        assertTrue(b.tvUserName.text.startsWith("微信用户"))
        // Not VIP: the login event brings the ad back.
        assertEquals(View.VISIBLE, b.flAd.visibility)
        assertFalse(ProjectConfig.removeAdFeed)
    }

    @Test
    fun pageRowsLoadTheirUrlAndContactCopiesQq() {
        val set = settings().get()
        val b = set.getMDataBinding()
        // The service and privacy URLs carry the build's channel as aliasCode, so the expected
        // value is read at runtime.
        val channel = AppInfo.channel
        for ((row, url) in listOf(
            b.llService to "http://apphost.example/service?appId=185&aliasCode=$channel",
            b.llPrivacy to "http://apphost.example/policy?appId=185&aliasCode=$channel",
            b.tvIcpRecord to "https://beian.miit.gov.cn/",
        )) {
            row.performClick()
            // Each row opens its own WebViewActivity. The shadow's lastLoadedUrl shows what that
            // WebView was asked to load.
            val web = follow(set, WebViewActivity::class.java)
            assertEquals(url, shadowOf(web.getMDataBinding().webView).lastLoadedUrl)
        }
        // This row opens the contact dialog. Its commit button copies the number to the clipboard,
        // toasts and dismisses the dialog.
        b.adPrivacy.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("官方客服QQ：123456789", dialog.findViewById<TextView>(R.id.tv_qq).text.toString())
        dialog.findViewById<View>(R.id.bt_commit).performClick()
        assertEquals("复制成功", toast())
        assertFalse(dialog.isShowing)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("123456789", clip.getItemAt(0).text.toString())
    }

    @Test
    fun sideScreensShowTheirContentAndGoBack() {
        val set = settings().get()
        val b = set.getMDataBinding()
        b.tvAbout.performClick()
        val about = follow(set, AboutActivity::class.java).getMDataBinding()
        // The expected version is "V" plus the versionName the package manager reports, so the
        // check follows whatever the build declares.
        assertEquals("V" + app.packageManager.getPackageInfo(app.packageName, 0).versionName, about.tvVersion.text.toString())
        assertEquals(AppInfo.channel, about.tvChannel.text.toString())
        assertEquals("复古胶片相机大师", about.tvAppName.text.toString())
        b.tvWalkThoroughKey.performClick()
        val guide = follow(set, CameraInstructionsActivity::class.java)
        assertEquals("相机说明书", guide.findViewById<TextView>(R.id.tv_title).text.toString())
        // The guide and feedback screens close through their own back buttons, so finishing is
        // checked rather than a newly started activity.
        guide.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(guide.isFinishing)
        b.tvFeedback.performClick()
        val feedback = follow(set, FeedbackActivity::class.java)
        assertEquals("意见反馈", feedback.getMDataBinding().toolbar.tvTitle.text.toString())
        feedback.getMDataBinding().toolbar.ivBack.performClick()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun cameraSettingSwitchShowsAndSavesTheAlbumSetting() {
        val set = settings().get()
        set.getMDataBinding().llCamera.performClick()
        val switch = follow(set, CameraSettingActivity::class.java).getMDataBinding().switchAuto
        // On a fresh store the switch starts checked. One tap turns it and the stored setting off,
        // and opening the screen again reads the stored value back.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(AppSettings.isSaveToAlbum())
        set.getMDataBinding().llCamera.performClick()
        assertFalse(follow(set, CameraSettingActivity::class.java).getMDataBinding().switchAuto.isChecked)
    }

    @Test
    fun logoutAndCancelAccountAskFirstThenClearLoginAndClose() {
        // Runs logout (false) and then account cancellation (true), on phones ending 0 and 1 built
        // from the index, so the two rounds use separate accounts.
        for ((i, cancel) in listOf(false, true).withIndex()) {
            val account = account("1390013900$i")
            val token = AppSettings.getToken()!!
            val button = account.getMDataBinding().run { if (cancel) tvCancelAccount else tvLogout }
            button.performClick()
            // Dismissing the confirm dialog must leave the login and the screen untouched.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AppSettings.isLogin())
            assertFalse(account.isFinishing)
            button.performClick()
            // Confirming must clear the login and finish the screen once the server call returns.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
            idleUntil { account.isFinishing }
            assertFalse(AppSettings.isLogin())
            MMKVUtil.save("token", token) // only to ask the server whether the old token still counts
            // With the old token put back, center info must fail with 401. That shows the server
            // no longer accepts the token, not only that it was cleared locally.
            val center = runBlocking { SetRepository().fetchCenterInfo(emptyMap()) }
            assertEquals(401, (center as ApiResult.Failure).code)
            // Cleared again so the next round starts logged out.
            AppSettings.clearLogin()
        }
    }

    @Test
    fun bindMobileSendsCodeCountsDownAndBinds() {
        val bind = bindMobile()
        val b = bind.getMDataBinding()
        b.etPhone.setText("13700137000")
        // A successful send starts a countdown on the button: 60s right after, then 59s after one
        // second of looper time.
        b.tvGetCode.performClick()
        idleUntil { toast() == "验证码发送成功" }
        assertEquals("60s", b.tvGetCode.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", b.tvGetCode.text.toString())
        // The code the server printed for this new number.
        b.etCode.setText(smsCode("13700137000"))
        b.tvBind.performClick()
        idleUntil { bind.isFinishing }
        assertEquals("绑定成功", toast())
    }

    @Test
    fun bindMobileChecksPhoneThenSentCodeThenCode() {
        val b = bindMobile().getMDataBinding()
        assertEquals("请输入新手机号码", b.etPhone.hint.toString())
        // An empty number, one starting 12, and one with ten digits are each refused by both
        // buttons with the same toast. reset() clears the last toast, so the second check must see
        // a new one.
        for (phone in listOf("", "12812345678", "1381234567")) {
            b.etPhone.setText(phone)
            b.tvGetCode.performClick()
            assertEquals("请输入正确的手机号", toast())
            ShadowToast.reset()
            b.tvBind.performClick()
            assertEquals("请输入正确的手机号", toast())
        }
        b.etPhone.setText("13700137000")
        // With a valid number and a code typed but no code sent yet, binding is refused first.
        b.etCode.setText("123456")
        b.tvBind.performClick()
        assertEquals("请先获取短信验证码", toast())
        b.tvGetCode.performClick()
        idleUntil { toast() == "验证码发送成功" }
        // During the countdown the button takes no clicks, and an empty code is the only fault
        // left.
        assertFalse(b.tvGetCode.isClickable)
        b.etCode.setText("")
        b.tvBind.performClick()
        assertEquals("请输入验证码", toast())
        // 61 seconds covers the whole 60-second countdown. Afterwards the button shows its first
        // label again and takes clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取验证码", b.tvGetCode.text.toString())
        assertTrue(b.tvGetCode.isClickable)
    }

    @Test
    fun setPasswordFromAccountScreenShowsRefusalThenClosesOnSuccess() {
        val account = account("13800138000")
        account.getMDataBinding().tvSetPassword.performClick()
        val screen = follow(account, SetPasswordActivity::class.java)
        val b = screen.getMDataBinding()
        // Two different passwords are refused with a toast and the screen stays open. Matching
        // ones finish the screen once the server accepts them.
        b.etPassword1.setText("secret1")
        b.etPassword2.setText("secret2")
        b.tvConfirm.performClick()
        idleUntil { toast() == "两次输入的密码不一致" }
        assertFalse(screen.isFinishing)
        b.etPassword2.setText("secret1")
        b.tvConfirm.performClick()
        idleUntil { screen.isFinishing }
        assertEquals("设置成功", toast())
    }
}
