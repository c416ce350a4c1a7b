/*
 * Builds the user's "mine" page: a toolbar, a feed ad slot, a profile header whose text and tap
 * targets depend on login and membership state, and rows that open settings, feedback, web pages
 * and a dialog. Login runs through LoginSdk: initLoginSdk configures one-click login with
 * callbacks into the view model and adds a bottom view with a WeChat icon to the auth page.
 * refreshUserView redraws the header from AppSettings at start, on every resume and whenever the
 * view model's centerInfo emits. EventBus events, received on the main thread because regEvent
 * returns true, start WeChat login and show or hide the feed ad.
 */
package com.privovia.sweety.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.privovia.sweety.databinding.ActivitySetBinding
import com.privovia.sweety.event.AddAdStartFeed
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.event.RemoveAdStartFeed
import com.privovia.sweety.event.WeChatAuthEvent
import com.privovia.sweety.ui.login.activity.SmsLoginActivity
import com.privovia.sweety.ui.main.CameraInstructionsActivity
import com.privovia.sweety.ui.mine.viewmodel.SetActivityViewModel
import com.privovia.sweety.ui.vip.VipActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.privovia.sweety.util.dp
import com.hnfyoldcamera.retro.R
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionReporter
import unnamed.AdManager
import unnamed.AppDialogs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.LoginSdk
import unnamed.AppSettings
import unnamed.appendStyled
import unnamed.hideView
import unnamed.showView
import unnamed.appendText
import unnamed.buildSpan
import unnamed.spToPx
import unnamed.toColorOrDefault
import java.util.LinkedHashMap

/**
 * SetActivityViewModel and ActivitySetBinding are the type parameters of AdBaseActivity; they are
 * used here as mViewModel and mDataBinding.
 */
class SetActivity : AdBaseActivity<SetActivityViewModel, ActivitySetBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_set

    /**
     * The login SDK and its auth UI are set up before refreshUserView attaches the header handlers
     * that call LoginSdk.showLogin.
     */
    override fun initView() {

        mDataBinding.run {
            toolbar.tvTitle.text = "我的"
            toolbar.tvTitle.setTextColor(Color.WHITE)
            toolbar.ivBack.setImageResource(R.drawable.ps_icon_back_white)
            toolbar.ivBack.setOnClickListener {
                onBackPressed()
            }
        }
        // The record text is also tappable; initListener opens it in WebViewActivity.
        mDataBinding.tvIcpRecord.text = "津ICP备2024018294号-19A"
        // flAd is later shown and refilled, or hidden and emptied, by the AddAdStartFeed and
        // RemoveAdStartFeed handlers.
        AdManager.loadFeedAd(this, mDataBinding.flAd, "", LinkedHashMap())
        initLoginSdk()

        initListener()

        refreshUserView()

    }

    private fun initLoginSdk() {
        // The string is passed to initAuth unchanged. A success callback hands its token to
        // doOneClickLogin. A failure only reports "login". The "other phone number" action opens
        // SmsLoginActivity.
        LoginSdk.initAuth(
            this,
            "iK5OTZOHPh0sDNoeCbE+8/ss/k3grcIYims58hOficmuKWqIv3C8Iwhg+XuqrhOVqp3ffCHuHiz07YmdJ6+IdF9Mqs2dxYc7k/Gw8debjWTikz0U0ZTb9ZP23zOK1sYNfMsZkbVC2ktVf0yokD6tTjcVMHZK8sLD8vxyGUFIttlALVn6bGnITNqeZ14kOzLozp0Y7hDLJKmXED3VCIXsgkQVZj/PKAodgFotPEr17QX0toBDqWkk9sEiM6UZFln3owKvi/rwnch902+zPSz5X12jyjKETx15nyos1mn4G04CJSyTMBvnoQ==",
            onLoginSuccess = { token ->
                mViewModel.doOneClickLogin(token)
            },
            onLoginFail = {
                ActionReporter().report("login")
            },
            onOtherSmsLogin =
            {
                startActivity(
                    Intent(
                        this,
                        SmsLoginActivity::class.java
                    )
                )
            }

        )
        // Image settings take drawable names as strings rather than resource ids. Privacy links
        // come from ProjectConfig. Sizes and Y offsets place the number field at 240, the login
        // button at 336 and the switch-account text at 410.
        val config = AuthUIConfig.Builder()

            //授权页 UI类设置属性
            .setAppPrivacyOne("《用户使用协议》", ProjectConfig.config.serviceLink())
            .setAppPrivacyTwo("《隐私政策》", ProjectConfig.config.privacyLink())
            .setAppPrivacyColor("#FF666666".toColorOrDefault(), "#FFE2504F".toColorOrDefault())
            .setUncheckedImgPath("icon_select_default")
            .setCheckedImgPath("icon_select")
            .setNavHidden(false)
            .setNavReturnImgPath("ic_nav_back_white")
            .setLogoHidden(false)
            .setLogoImgPath("icon_app_logo")
            .setLogoWidth(100)
            .setLogoHeight(100)
            .setSloganHidden(true)
            .setSwitchAccHidden(false)
            .setSwitchOffsetY(410)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxHeight(15)
            .setCheckBoxWidth(15)
            .setLogBtnWidth(260)
            .setLogBtnHeight(50)

            .setLogBtnWidth(322)
            .setLogBtnBackgroundPath("ic_btn_bg")
            .setLogBtnOffsetY(336)

            .setLightColor(true)
            .setLogBtnText("本机号码一键登录")
            .setSwitchAccText("其他手机号登录")
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setWebNavTextSize(20)
            .setNumberSize(28)
            .setNumberColor(Color.parseColor("#FFFFFFFF"))
            .setNumFieldOffsetY(240)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPageBackgroundPath("icon_login_bg")


            .create()
        // The built config must be handed to LoginSdk before buildOtherLoginView adds its custom
        // view to the same auth page.
        LoginSdk.setAuthUIConfig(config)
        buildOtherLoginView()

    }

    /**
     * Builds a full-size FrameLayout holding a vertical LinearLayout pinned to the bottom centre,
     * 113dp above the bottom edge. The layout shows the "other login methods" title with dividers
     * on both sides and a WeChat icon below it.
     */
    private fun buildOtherLoginView() {

        val frameLayout = FrameLayout(requireContext())
        //创建一个线性布局作为容器
        val linearLayout = LinearLayout(requireContext())

        val tvTitle = TextView(requireContext())
        tvTitle.text = "其他登录方式"
        tvTitle.setTextColor(Color.parseColor("#666666"))

        val left = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_wechat_login_divider_left,
            null
        )?.apply {
            // setCompoundDrawables uses each drawable's existing bounds, so bounds are set to the
            // minimum size. If a drawable is null, that side stays empty.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        val right = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_wechat_login_divider_right,
            null
        )?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        tvTitle.setCompoundDrawables(left, null, right, null)
        // This value is in raw pixels, unlike the dp(8) padding below.
        tvTitle.compoundDrawablePadding = 6

        val ivOtherLogin = ImageView(requireContext())
        // Top padding of dp(8) separates the icon from the title text.
        ivOtherLogin.setPadding(0, dp(8), 0, 0)
        ivOtherLogin.setImageResource(R.drawable.icon_login_wx)

        //将标题和图标添加到布局中
        linearLayout.addView(tvTitle)
        linearLayout.addView(ivOtherLogin)
        frameLayout.addView(linearLayout)
        linearLayout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        linearLayout.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        linearLayout.orientation = LinearLayout.VERTICAL

        // The cast works because FrameLayout.LayoutParams extends MarginLayoutParams. Re-assigning
        // the params applies the new bottom margin.
        val params = linearLayout.layoutParams as android.view.ViewGroup.MarginLayoutParams
        // 距离底部的距离
        params.bottomMargin = dp(113)
        linearLayout.layoutParams = params

        frameLayout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // ROOT_VIEW_ID_BODY attaches the frame to the body of the auth page.
        val config = AuthRegisterViewConfig.Builder()
            .setView(frameLayout)
            .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
            .build()

        // Tapping the WeChat icon on the auth page only reports "login" through ActionReporter.
        LoginSdk.addCustomView(
            config = config,
            clickView = ivOtherLogin
        ) {
            ActionReporter().report("login")
        }
    }

    /**
     * Redraws the header from AppSettings. Example: logged in, VIP, type "3" shows the VIP row
     * with the yearly span and "解锁更多". Type "4" hides the upgrade button. A logged-in user who is
     * neither VIP nor trial gets layVip hidden.
     */
    private fun refreshUserView() {

        mDataBinding.run {
            if (AppSettings.isLogin()) {
                ivHead.setOnClickListener {
                    startActivity(Intent(this@SetActivity, AccountManagerActivity::class.java))
                }
                tvUserName.setOnClickListener {
                    startActivity(Intent(this@SetActivity, AccountManagerActivity::class.java))
                }
                // These defaults are set first, so a VIP type outside the handled cases still
                // shows the upgrade wording, as the else branch repeats.
                tvVipDesc.text = "升级会员去广告解锁\n${getString(R.string.app_name)}更多相机"
                tvUpgrade.text = "立即开通"
                // The visibility is restored here because a previous type "4" pass may have hidden
                // the button.
                tvUpgrade.visibility = View.VISIBLE
                if (AppSettings.isVip()) {
                    layVip.visibility = View.VISIBLE
                    when (AppSettings.getVipType()) {
                        "1" -> {
                            tvVipDesc.text = vipMonthSpan()
                            tvUpgrade.text = "解锁更多"
                        }

                        "3" -> {
                            tvVipDesc.text = vipYearSpan()
                            tvUpgrade.text = "解锁更多"

                        }

                        "4" -> {
                            tvVipDesc.text = "VIP永久会员"
                            tvUpgrade.visibility = View.GONE
                        }

                        "5" -> {
                            tvVipDesc.text = "VIP体验会员"
                            tvUpgrade.text = "解锁更多"
                        }

                        else -> {
                            tvVipDesc.text = "升级会员去广告解锁\n${getString(R.string.app_name)}更多相机"
                            tvUpgrade.text = "立即开通"
                        }

                    }
                } else {
                    if (AppSettings.isTrialMember()) {
                        layVip.visibility = View.VISIBLE
                        tvVipDesc.text = "体验会员"
                        tvUpgrade.text = "解锁更多"
                    } else {
                        layVip.visibility = View.GONE
                    }
                }
                // Uses the stored avatar URL when it is non-empty, otherwise the default head
                // image.
                if (!AppSettings.getAvatar().isNullOrEmpty()) {
                    Glide.with(ivHead).load(AppSettings.getAvatar()).into(ivHead)
                } else {
                    ivHead.setImageResource(R.drawable.icon_default_head)
                }
                tvUserName.text = AppSettings.getUserNickname()
            } else {
                ivHead.setImageResource(R.drawable.icon_default_head)
                tvUserName.text = "点击登录"
                // When logged out, both the head and the name open the one-click login page. The
                // lambda opens SmsLoginActivity as the alternative path.
                ivHead.setOnClickListener {
                    LoginSdk.showLogin(this@SetActivity) {
                        startActivity(Intent(this@SetActivity, SmsLoginActivity::class.java))
                    }
                }
                tvUserName.setOnClickListener {
                    LoginSdk.showLogin(this@SetActivity) {
                        startActivity(Intent(this@SetActivity, SmsLoginActivity::class.java))
                    }
                }


                layVip.visibility = View.GONE
                tvVipDesc.text = "升级会员去广告解锁\n${getString(R.string.app_name)}更多相机"
                // A trial membership still shows the VIP row while logged out.
                if (AppSettings.isTrialMember()) {
                    layVip.visibility = View.VISIBLE
                    tvVipDesc.text = "体验会员"
                    tvUpgrade.text = "解锁更多"
                }

            }
            // This listener is attached in both branches and opens VipActivity with "from" set to
            // false.
            tvUpgrade.setOnClickListener {
                val intent = Intent(requireActivity(), VipActivity::class.java).apply {
                    putExtra("from", false)
                }
                this@SetActivity.startActivity(intent)
            }
        }
    }

    /**
     * Builds two lines: the plan name, then the expiry text at 12sp in a pale gold with 0x99 alpha
     * (about 60% opacity). vipYearSpan differs only in its first line.
     */
    private fun vipMonthSpan() = buildSpan {
        appendText("VIP月度会员\n")
        appendStyled(AppSettings.getVipExpireText()) {
            color(Color.parseColor("#99FFF2C6"))
            textSize(spToPx(12))
        }
    }

    private fun vipYearSpan() = buildSpan {
        appendText("VIP年度会员\n")
        appendStyled(AppSettings.getVipExpireText()) {
            color(Color.parseColor("#99FFF2C6"))
            textSize(spToPx(12))
        }
    }

    private fun initListener() {


        mDataBinding.run {

            tvAbout.setOnClickListener {
                startActivity(Intent(this@SetActivity, AboutActivity::class.java))
            }

            tvFeedback.setOnClickListener {
                startActivity(Intent(this@SetActivity, FeedbackActivity::class.java))
            }

            // The service and privacy pages append AppInfo.channel as the aliasCode query
            // parameter.
            llService.setOnClickListener {

                startActivity(Intent(this@SetActivity, WebViewActivity::class.java).apply {
                    putExtra(
                        "url",
                        "http://apphost.example/service?appId=185&aliasCode=${AppInfo.channel}"
                    )
                })
            }

            llPrivacy.setOnClickListener {

                startActivity(Intent(this@SetActivity, WebViewActivity::class.java).apply {
                    putExtra(
                        "url",
                        "http://apphost.example/policy?appId=185&aliasCode=${AppInfo.channel}"
                    )
                })
            }
            tvWalkThoroughKey.setOnClickListener {
                startActivity(Intent(this@SetActivity, CameraInstructionsActivity::class.java))
            }
            llCamera.setOnClickListener {
                startActivity(Intent(this@SetActivity, CameraSettingActivity::class.java))
            }
            // This row opens a contact-service dialog, not a web page.
            adPrivacy.setOnClickListener {
                AppDialogs.showContactServiceDialog(this@SetActivity)
            }
            tvIcpRecord.setOnClickListener {
                startActivity(Intent(this@SetActivity, WebViewActivity::class.java).apply {
                    putExtra("url", "https://beian.miit.gov.cn/")
                })
            }
        }
    }

    /**
     * Only type 1 events with a non-empty code start WeChat login. Other WeChat auth results are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        if (event.code.isNotEmpty() && event.type == 1) {

            mViewModel.loginByWeChat(event.code)

        }
    }

    /**
     * Clears the removal flag in ProjectConfig, makes flAd visible again and refills it through
     * adStartFeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {

        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.showView()
        adStartFeed(mDataBinding.flAd)

    }

    /**
     * Sets the flag, hides flAd and drops its ad views, so no stale ad remains when the slot is
     * shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {

        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.hideView()
        mDataBinding.flAd.removeAllViews()


    }
    override fun regEvent(): Boolean  = true

    /**
     * This posts one of the two ad events, which returns to this activity's own handlers. Example:
     * when isADFree() is true, RemoveAdStartFeed hides and empties flAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {

        if (ProjectConfig.config.isADFree()) {
            EventBus.getDefault().post(RemoveAdStartFeed())
        } else {
            EventBus.getDefault().post(AddAdStartFeed())
        }
    }

    /**
     * Hands the toolbar's status-bar view to AdBaseActivity.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar


    override fun initDataObserver() {

        // Any value emitted on loginStatus closes the page, whatever its content.
        mViewModel.loginStatus.observe(
            this
        ) {
            finish()
        }

        // Each new centerInfo value redraws the header from AppSettings.
        mViewModel.centerInfo.observe(
            this
        ) {
            refreshUserView()
        }
    }

    /**
     * The header is first redrawn from stored values. getInfo then requests fresh data, and its
     * centerInfo result triggers a second redraw.
     */
    override fun onResume() {
        super.onResume()
        refreshUserView()
        mViewModel.getInfo()
    }
}
