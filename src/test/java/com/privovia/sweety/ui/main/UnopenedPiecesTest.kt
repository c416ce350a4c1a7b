/*
 * Two Robolectric tests drive the agreement dialog from AppDialogs, then DemoFragment,
 * AgreementAdapter and the album TitleBar. Each test reads `host` once and uses that GuideActivity
 * as window and context. The tests then click views directly and check toasts, callback counts,
 * dialog and finishing state, and the listener calls that the clicks produce.
 */
package com.privovia.sweety.ui.main

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hnfyoldcamera.retro.R
import com.privovia.sweety.databinding.FragmentDemoBinding
import com.privovia.sweety.ui.DemoFragment
import com.privovia.sweety.ui.guide.GuideActivity
import com.yalantis.album.widget.TitleBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AppDialogs

/** Pieces that nothing in the app opens yet, used as their callers would. */
@RunWith(RobolectricTestRunner::class)
class UnopenedPiecesTest {
    /**
     * This is a getter, not a stored value, so every read creates, starts and resumes a new
     * GuideActivity. That is why each test copies it into a local once and works on that one
     * instance.
     */
    private val host get() = Robolectric.buildActivity(GuideActivity::class.java).setup().get()

    @Test
    fun agreementDialogAgreesOnlyWithTheBoxTickedAndItsExitClosesTheApp() {
        val activity = host
        // Counts calls to the agree callback, so the assertions can tell whether agreeing went
        // through.
        var agreed = 0
        val dialog = AppDialogs.showAgreementDialog(activity, true) { agreed++ }
        // With the box still unticked, this click must only toast and leave `agreed` at 0. Pairing
        // the two in one assertion checks both at once.
        dialog.findViewById<View>(R.id.agree_button).performClick()
        assertEquals("请先阅读并同意协议" to 0, ShadowToast.getTextOfLatestToast() to agreed)
        // Ticking goes through the ClickableSpan over the label's first character. getSpans(0, 1,
        // …) finds it, and single() fails unless exactly one is there. After onClick, the same
        // agree click counts once and dismisses the dialog.
        val label = dialog.findViewById<TextView>(R.id.agreement_text)
        (label.text as Spanned).getSpans(0, 1, ClickableSpan::class.java).single().onClick(label)
        dialog.findViewById<View>(R.id.agree_button).performClick()
        assertEquals(1 to false, agreed to dialog.isShowing)
        // A second dialog, shown with false, is used only for its exit button. That button's click
        // must finish the host activity.
        val exit = AppDialogs.showAgreementDialog(activity, false) {}.findViewById<TextView>(R.id.exit_button)
        assertEquals("退出", exit.text)
        exit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun demoFragmentAgreementRowsAndTheAlbumTitleBar() {
        val activity = host
        val fragment = DemoFragment()
        // commitNow attaches the fragment at once, so its view exists for the binding check that
        // follows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(fragment.requireView()) is FragmentDemoBinding)
        // A detached RecyclerView gets no layout pass of its own. measure and layout are called by
        // hand so the adapter binds its first row; 1080×1920 is simply a screen-sized box.
        val rows = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AgreementAdapter().apply { setList(listOf(AgreementModel(R.drawable.icon_camera_00, "相机权限"))) }
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
        assertEquals("相机权限", rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text)
        // The icon is loaded through Glide, so the test reads the tag Glide keeps on the
        // ImageView. It then looks for the drawable id as the model in that tag's text.
        assertTrue("model=${R.drawable.icon_camera_00}" in rows.getChildAt(0).findViewById<View>(R.id.iv_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())
        val bar = TitleBar(activity, null)
        val calls = ArrayList<String>()
        bar.setOnTitleBarListener(object : TitleBar.OnTitleBarListener() {
            override fun onBackClick() { calls += "back" }
            override fun onAlbumClick(v: View) { calls += "album" }
            override fun onTitleClick() { calls += "title" }
            override fun onSelectAllClick(isReverse: Boolean) { calls += "all $isReverse" }
        })
        // ps_tv_cancel is clicked twice. The expected list shows the select-all callback flips
        // isReverse on successive taps, starting with true.
        listOf(R.id.ps_iv_left_back, R.id.ps_tv_cancel, R.id.ps_tv_cancel, R.id.ps_rl_album_bg, R.id.rl_title_bar).forEach { bar.findViewById<View>(it).performClick() }
        assertEquals(listOf("back", "all true", "all false", "album", "title"), calls)
    }
}
