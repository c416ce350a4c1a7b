/*
 * Each test opens VipActivity with a new BackendServer and all System.out captured in `console`,
 * where the SMS codes and "Order" lines the server prints are read back. open() builds the page
 * with the `from` extra and, by default, waits for the first plan card to fill. The extension
 * helpers read card text, card background colours, the pay label and the auto-renew tick images.
 * Payment outcomes are judged by toasts, finishing state, started intents and order lines.
 * PayTask.paidForTest decides the Alipay answer, and answerFromWeChat hands WeChat responses in.
 */
package com.privovia.sweety.ui.vip

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import com.alipay.sdk.app.PayTask
import com.hnfyoldcamera.retro.R
import com.hnfyoldcamera.retro.wxapi.answerFromWeChat
import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.LoginInfoBean
import com.privovia.sweety.repository.bean.MemberInfoBean
import com.privovia.sweety.ui.login.viewmodel.LoginActivityViewModel
import com.privovia.sweety.ui.main.MainActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppSettings
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/** VIP page jobs against the backend stand-in, opened as the settings and camera screens open it. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val stdout = System.out
    private val console = ByteArrayOutputStream()
    private lateinit var server: BackendServer
    private val pages = ArrayList<ActivityController<*>>()
    private val cards = listOf(R.id.layout_combo1, R.id.layout_combo2, R.id.layout_combo3)
    /**
     * Background colours of a selected and an unselected plan card, compared with each card's
     * GradientDrawable colour.
     */
    private val selected = 0xFF26513D.toInt()
    private val plain = 0xFFF6F7F8.toInt()

    @Before
    fun start() {
        // Output goes only to `console`, not to the terminal, so orders() and smsLogin() can
        // search everything printed.
        System.setOut(PrintStream(console, true))
        server = BackendServer.start(0)
        System.setProperty("sweety.api.url", server.baseUrl())
    }

    @After
    fun stop() {
        // paidForTest is reset here because it outlives the test and would change the next one's
        // Alipay answer.
        pages.forEach { it.destroy() }
        PayTask.paidForTest = false
        server.stop()
        System.setOut(stdout)
    }

    /**
     * Never fails on timeout: once `until` holds, the remaining rounds do nothing, and at most
     * about five seconds pass. Callers assert afterwards.
     */
    private fun idle(until: () -> Boolean) = repeat(500) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    /**
     * load = false returns before the cards are filled, which lets a test tap a card early.
     */
    private fun open(from: Boolean = false, load: Boolean = true): VipActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java).putExtra("from", from)
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).also { pages += it }.setup().get()
        if (load) idle { vip.card(0, R.id.tvName).isNotEmpty() }
        return vip
    }

    /**
     * Text of view `id` inside the i-th plan card layout.
     */
    private fun VipActivity.card(i: Int, id: Int) = findViewById<View>(cards[i]).findViewById<TextView>(id).text.toString()
    /**
     * null for a card whose background is not a GradientDrawable or has no colour set.
     */
    private fun VipActivity.colours() = cards.map { (findViewById<View>(it).background as? GradientDrawable)?.color?.defaultColor }
    private fun VipActivity.label() = findViewById<TextView>(R.id.tv_pay).text.toString()
    /**
     * Resource ids that the on and off tick images were created from.
     */
    private fun VipActivity.ticks() = listOf(R.id.iv_auto_renew_on, R.id.iv_auto_renew_off).map { shadowOf(findViewById<ImageView>(it).drawable).createdFromResId }
    private fun VipActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** The pay button ignores taps within 500 ms of the last one. */
    private fun VipActivity.pay() {
        // One second of looper time first, so consecutive pay() calls never land inside that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(R.id.tv_pay)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Each payment that reaches the server adds one of these lines.
     */
    private fun orders() = console.toString().lines().filter { it.startsWith("Order ") }

    private fun smsLogin(phone: String = "13800138000") {
        LoginActivityViewModel().sendSmsCode(phone) {}
        idle { "SMS code for $phone" in console.toString() }
        // find() takes the first code printed for this phone, and each test logs in once.
        LoginActivityViewModel().smsLogin(phone, Regex("SMS code for $phone: (\\d+)").find(console.toString())!!.groupValues[1])
        idle { AppSettings.isLogin() }
    }

    /** A permanent member as last saved on this device (the stand-in server grants no VIP). */
    private fun permanentMember() = AppSettings.saveLoginInfo(LoginInfoBean("saved", CenterInfoBean(member = MemberInfoBean("4"))), 1)

    @Test
    fun loadFillsThreeCardsSelectsFirstAndLabelFollowsLogin() {
        val vip = open()
        assertEquals(listOf("月度会员", "年度会员", "永久会员"), (0..2).map { vip.card(it, R.id.tvName) })
        assertEquals(listOf("19.9", "68", "98"), (0..2).map { vip.card(it, R.id.tvMoney) })
        assertEquals(listOf("¥39.9", "¥238.8", "¥398"), (0..2).map { vip.card(it, R.id.stvFrontMoney) })
        assertTrue(vip.findViewById<View>(cards[0]).findViewById<TextView>(R.id.stvFrontMoney).paint.isStrikeThruText)
        assertEquals(listOf(selected, plain, plain), vip.colours())
        // Logged out, the label pairs the selected plan's price with WeChat login; the trailing
        // space is part of the label.
        assertEquals("19.9元 微信登录并开通 ", vip.label())
        vip.click(cards[2])
        smsLogin()
        // After login the view model reloads VIP info. The card chosen before login stays
        // selected, and the label drops the login wording.
        idle { vip.getMViewModel().vipInfoData.value != null }
        assertEquals(listOf(plain, plain, selected), vip.colours())
        assertEquals("98元 立即开通 ", vip.label())
    }

    @Test
    fun tapSelectsOnlyLoadedCardAndAutoRenewTogglesTicks() {
        // The tap on the second card comes before the cards load and is ignored. The label stays
        // plain, and the first card is selected once loading ends.
        val vip = synchronized(server) { open(load = false).also { it.click(cards[1]) } }
        assertEquals("立即开通", vip.label())
        idle { vip.card(0, R.id.tvName).isNotEmpty() }
        assertEquals(listOf(selected, plain, plain), vip.colours())
        vip.click(cards[2])
        assertEquals(listOf(plain, plain, selected), vip.colours())
        assertEquals("98元 微信登录并开通 ", vip.label())

        // Auto-renew starts on, and tapping either the toggle or its container flips the two tick
        // images.
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.auto_renew_container).visibility)
        val on = listOf(R.drawable.icon_confirm_select, R.drawable.icon_confirm_default)
        assertEquals(on, vip.ticks())
        vip.click(R.id.auto_renew_toggle)
        assertEquals(on.reversed(), vip.ticks())
        vip.click(R.id.auto_renew_container)
        assertEquals(on, vip.ticks())
    }

    @Test
    fun payAsksLoginThenOrdersByWeChatOrAlipayWhoseUnpaidResultLeavesThePage() {
        val vip = open()
        assertEquals(View.GONE, vip.findViewById<View>(R.id.ll_vip_agreement).visibility)
        // Logged out, paying gives the install-WeChat toast and creates no order.
        vip.pay()
        assertEquals("请先安装微信", toast())
        assertTrue(orders().isEmpty())

        smsLogin()
        vip.click(cards[1])
        // Logged in with auto-renew on, the yearly plan is ordered by WeChat. The order stays
        // unpaid, the same toast follows, and the page stays open.
        vip.pay()
        idle { ShadowToast.shownToastCount() == 2 }
        assertTrue(orders().single().contains(": year by wechat, unpaid"))
        assertEquals("请先安装微信", toast())
        assertFalse(vip.isFinishing)

        // With auto-renew off, the next order goes by Alipay instead, and its unpaid answer closes
        // the page without starting another screen.
        vip.click(R.id.auto_renew_toggle)
        vip.pay()
        idle { vip.isFinishing }
        assertTrue(orders()[1].contains(": year by alipay, unpaid"))
        assertTrue(vip.isFinishing)
        assertNull(shadowOf(vip).nextStartedActivity)
    }

    @Test
    fun alipayAnswersPaidOnlyByTestSwitchThenToastsAndReturnsToCameraScreen() {
        smsLogin()
        // paidForTest makes the Alipay answer paid. With from = true, the paid path also opens
        // MainActivity as the page leaves.
        PayTask.paidForTest = true
        val vip = open(from = true)
        vip.click(R.id.auto_renew_toggle)
        vip.pay()
        idle { vip.isFinishing }
        assertEquals("请稍后，将会在5-10s内更新会员信息", toast())
        assertEquals(MainActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }

    @Test
    fun weChatPayAnswerPaidToastsAndLeavesElseTakesTheExitPath() {
        // ERR_OK (0) toasts and leaves the page, while a user cancel leaves without a toast. Each
        // round's page is destroyed and dropped from `pages`, so the next open stands alone.
        for (err in listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL)) {
            ShadowToast.reset()
            val vip = open()
            assertTrue(answerFromWeChat(PayResp().apply { errCode = err }).isFinishing)
            idle { vip.isFinishing }
            assertTrue(vip.isFinishing)
            assertEquals(if (err == 0) "请稍后，将会在5-10s内更新会员信息" else null, toast())
            pages.removeAt(pages.size - 1).destroy()
        }
    }

    @Test
    fun channel004RequiresAgreementTickBeforePaying() {
        val app = RuntimeEnvironment.getApplication()
        // CHANNEL metadata 004 is set before the page opens. It makes the agreement row visible
        // and blocks payment until the box is ticked.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("CHANNEL", "004") }
        val vip = open()
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.ll_vip_agreement).visibility)
        vip.pay()
        assertEquals("请先阅读用户协议", toast())
        vip.click(R.id.agreement_check)
        vip.pay()
        assertEquals("请先安装微信", toast())
    }

    @Test
    fun permanentMemberRenewLabelStopsPaymentAndBackLeavesAtOnce() {
        // As a saved permanent member, the label offers renewal and paying is refused with a
        // toast. Back then leaves at once, with no retention dialog and no order.
        permanentMember()
        val vip = open()
        assertEquals("19.9元 立即续费 ", vip.label())
        vip.pay()
        assertEquals("您已经是永久会员", toast())
        vip.onBackPressedDispatcher.onBackPressed()
        assertTrue(vip.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(orders().isEmpty())
    }

    @Test
    fun backOffersRetentionComboDialogWithAgreementLinkAndCloseLeaves() {
        val vip = open()
        // For a non-member, back opens a retention dialog instead of leaving. Its member link
        // starts a web page whose url contains /member?, and close finishes the page.
        vip.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("限时特惠月度会员", dialog.findViewById<TextView>(R.id.title_text).text)
        assertEquals("¥9.9元 立即开通", dialog.findViewById<TextView>(R.id.pay_button).text)
        dialog.findViewById<View>(R.id.member_button).performClick()
        val web = shadowOf(vip).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.contains("/member?"))
        dialog.findViewById<View>(R.id.close_button).performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun retentionPayLoggedOutKeepsComboUntilWeChatLoginThenOrdersIt() {
        val vip = open()
        // The third card is selected before back, yet the dialog's pay button orders its own
        // month_retain combo. The order is sent only after WeChat login completes and is marked as
        // a retention offer.
        vip.click(cards[2])
        vip.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pay_button).performClick()
        assertEquals("请先安装微信", toast())
        LoginActivityViewModel().weChatLogin("wx-auth-code")
        idle { orders().isNotEmpty() }
        assertTrue(orders().single().contains(": month_retain by wechat, retention offer, unpaid"))
    }

    @Test
    fun cameraScreenTrialDialogOffersCloseOnlyAfterItsCountdown() {
        // Starting MainActivity shows a trial dialog, found as the shown dialog with a countdown
        // view. Its close button stays hidden until three seconds of looper time have passed.
        Robolectric.buildActivity(MainActivity::class.java).also { pages += it }.setup()
        val trial = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.countdown_text) != null }
        assertEquals(View.GONE, trial.findViewById<View>(R.id.close_button).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, trial.findViewById<View>(R.id.close_button).visibility)
    }
}
