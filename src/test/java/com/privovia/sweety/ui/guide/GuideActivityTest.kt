/*
 * Drives the onboarding guide under Robolectric. One test walks the five pages' texts, images and
 * previous/next buttons. The other checks that both enter buttons start the main screen and finish
 * the guide. Every check builds a fresh activity through guide(), so no pager position carries
 * over.
 */
package com.privovia.sweety.ui.guide

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hnfyoldcamera.retro.R
import com.privovia.sweety.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    /**
     * setup() runs create, start and resume, so the pager and its page views exist before a test
     * reads guide.views.
     */
    private fun guide() = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fivePagesPageByPage() {
        val guide = guide()
        val pages = guide.views
        // Titles are looked up with the id from com.cssq.ad.R rather than the app's R, and the
        // list order also fixes the page order.
        assertEquals(listOf("黑白新闻摄影", "梦幻婚礼室内", "黑白纪实摄影", "复古广告海报", "海边日落"), pages.map { it.text(com.cssq.ad.R.id.tv_title) })
        assertEquals("Kodak Ektar 100 胶片", pages[4].text(R.id.tv_sub_title))
        assertEquals((1..5).map { "$it/5" }, pages.map { it.text(R.id.stvTip) })
        val centers = listOf(R.drawable.ic_guide_center_1, R.drawable.ic_guide_center_2, R.drawable.ic_guide_center_3, R.drawable.ic_guide_center_4, R.drawable.ic_guide_center_5)
        assertEquals(centers, pages.map { shadowOf(it.findViewById<ImageView>(R.id.iv_guide_center).drawable).createdFromResId })
        // The first page has nothing before it, so its previous button is disabled. The clicks
        // then move the pager from 0 to 1 to 2, and back to 1.
        assertFalse(pages[0].findViewById<View>(R.id.stvPre).isEnabled)
        pages[0].findViewById<View>(R.id.stvNext).performClick()
        pages[1].findViewById<View>(R.id.stvNext).performClick()
        assertEquals(2, guide.viewPager.currentItem)
        pages[2].findViewById<View>(R.id.stvPre).performClick()
        assertEquals(1, guide.viewPager.currentItem)
        // On the last page the option row is hidden and the second enter button is shown in its
        // place.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.llOpt, R.id.stvJumpIn2).map { pages[4].findViewById<View>(it).visibility })
    }

    @Test
    fun eitherEnterButtonOpensTheCameraAndClosesTheGuide() {
        for ((page, button) in listOf(0 to R.id.stvJumpIn, 4 to R.id.stvJumpIn2)) {
            val guide = guide()
            guide.views[page].findViewById<View>(button).performClick()
            // Idling the main looper runs any posted work before the started intent and the
            // finishing flag are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
            assertTrue(guide.isFinishing)
        }
    }
}
