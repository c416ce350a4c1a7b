/*
 * Shows a swipeable guide of five pages and then opens MainActivity. initDataObserver builds one
 * item_guide_page view for each GuidePage entry and fills in its images and texts. It also wires
 * that page's buttons, then hands the list of views to a GuidePagerAdapter set on viewPager.
 * Previous and next buttons move the pager by one page. The jump-in button on each page but the
 * last, and the second jump-in button on the last page, both call goNextPage. The activity
 * registers itself as page change listener, but its callbacks do nothing.
 */
package com.privovia.sweety.ui.guide

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.allen.library.shape.ShapeTextView
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.base.BusinessBaseActivity
import com.privovia.sweety.databinding.ActivityGuideBinding
import com.privovia.sweety.ui.main.MainActivity
import com.hnfyoldcamera.retro.R
import kotlinx.coroutines.launch

/**
 * 引导页
 */
class GuideActivity : BusinessBaseActivity<GuideViewModel, ActivityGuideBinding>(),
    ViewPager.OnPageChangeListener {

    lateinit var views: MutableList<View>

    lateinit var viewPager: ViewPager

    lateinit var viewPagerAdapter: GuidePagerAdapter

    /**
     * The start, finish and fade run in order inside one lifecycleScope launch.
     * overridePendingTransition comes right after startActivity and finish, so the fade replaces
     * the default transition between the two screens.
     */
    private fun goNextPage() {
        lifecycleScope.launch {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun onPreClick(view: View) {
        // On the first page a toast says there is no previous page. In practice the previous
        // button there is disabled by initDataObserver.
        if (viewPager.currentItem==0){
            ToastUtil.showShort("没有上一页")


        }

        viewPager.currentItem = viewPager.currentItem - 1

    }

    private fun onNextClick(view: View) {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    private fun onJumpInClick(view: View) {
        goNextPage()
    }

    private fun onJumpIn2Click(view: View) {
        goNextPage()
    }


    /**
     * Content of one guide page: background and center drawable resources, plus title and subtitle
     * text.
     */
    data class GuidePage(
        val bgRes: Int,
        val centerRes: Int,
        val title: CharSequence,
        val subTitle: CharSequence,
    )

    /**
     * Five pages in display order. Their count sets the total in the "i/5" counter, and the last
     * entry is the only page that shows the second jump-in button.
     */
    private val guidePages = arrayListOf<GuidePage>(
        GuidePage(
            R.drawable.ic_guide_bg_1,
            R.drawable.ic_guide_center_1,
            "黑白新闻摄影",
            "Ilford Delta 400 胶片"
        ),
        GuidePage(
            R.drawable.ic_guide_bg_2,
            R.drawable.ic_guide_center_2,
            "梦幻婚礼室内",
            "Kodak Portra 400 胶片"
        ),
        GuidePage(
            R.drawable.ic_guide_bg_3,
            R.drawable.ic_guide_center_3,
            "黑白纪实摄影",
            "Leica M6 相机搭配IIford HP5 胶片"
        ),
        GuidePage(
            R.drawable.ic_guide_bg_1,
            R.drawable.ic_guide_center_4,
            "复古广告海报",
            "Agfa Vista 400胶片"
        ),
        GuidePage(
            R.drawable.ic_guide_bg_1,
            R.drawable.ic_guide_center_5,
            "海边日落",
            "Kodak Ektar 100 胶片"
        ),
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {

    }

    override fun initDataObserver() {
        //创建一个View的集合，View的数量是数据源图片的数量
        val inflater = LayoutInflater.from(this)
        // Views are built from scratch here, one per guide page, before the adapter is created.
        views = mutableListOf<View>()
        for (i in guidePages.indices) {

            // Inflated with a null parent because GuidePagerAdapter adds the view to the pager
            // itself when the page is instantiated.
            val contentView = inflater.inflate(R.layout.item_guide_page, null)


            contentView.findViewById<ImageView>(R.id.imgBg)
                .setImageResource(guidePages.get(i).bgRes)

            contentView.findViewById<ImageView>(R.id.iv_guide_center)
                .setImageResource(guidePages.get(i).centerRes)

            contentView.findViewById<TextView>(com.cssq.ad.R.id.tv_title).text =
                guidePages.get(i).title

            contentView.findViewById<TextView>(R.id.tv_sub_title).text =
                guidePages.get(i).subTitle

            // haveMark is false only for the last page. With five pages, i = 4 hides llOpt and the
            // first jump-in and shows stvJumpIn2, while i = 0 to 3 do the reverse.
            val haveMark = i != guidePages.size - 1;
            contentView.findViewById<LinearLayout>(R.id.llOpt).apply {
                visibility = if (haveMark) View.VISIBLE else View.GONE
            }

            contentView.findViewById<TextView>(R.id.stvJumpIn).apply {
                visibility = if (haveMark) View.VISIBLE else View.GONE
            }

            contentView.findViewById<TextView>(R.id.stvJumpIn2).apply {
                visibility = if (!haveMark) View.VISIBLE else View.GONE
            }


            // 第一页的“上一页”按钮置灰并禁用
            if (i == 0) {
                contentView.findViewById<ShapeTextView>(R.id.stvPre).apply {
                    setTextColor(Color.parseColor("#FF474B4D"))
                    // shapeBuilder is nullable, so the gray stroke of width 1 and radius 45 apply
                    // only when the view has one. into(this) pushes the built shape back onto the
                    // view.
                    shapeBuilder?.setShapeStrokeColor(Color.parseColor("#FF474B4D"))?.setShapeStrokeWidth(1)?.setShapeCornersRadius(
                        45F
                    )?.into(this)
                    isEnabled = false
                }
            }

            // The listener is set on every page, but on the first page isEnabled = false, set
            // above, keeps it from receiving clicks.
            contentView.findViewById<TextView>(R.id.stvPre).setOnClickListener {
                onPreClick(it)
            }

            contentView.findViewById<TextView>(R.id.stvNext).setOnClickListener {
                onNextClick(it)
            }

            // 1-based page counter, e.g. the third page (i = 2) reads 3/5.
            contentView.findViewById<TextView>(R.id.stvTip).setText("${i + 1}/${guidePages.size}")

            contentView.findViewById<TextView>(R.id.stvJumpIn).setOnClickListener {
                onJumpInClick(it)
            }

            contentView.findViewById<TextView>(R.id.stvJumpIn2).setOnClickListener {
                onJumpIn2Click(it)
            }

            // Views are added in guidePages order, so each adapter position equals its guide
            // index.
            views.add(contentView)
        }
        //创建适配器
        viewPagerAdapter = GuidePagerAdapter(this.views, this)
        //设置Adapter
        viewPager = findViewById(R.id.viewPager)
        // The adapter's count comes from the views list, which is complete by this point.
        viewPager.adapter = viewPagerAdapter
        //绑定回调
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * All three page change callbacks are empty. The current page is tracked only by
     * viewPager.currentItem.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

    }



}
