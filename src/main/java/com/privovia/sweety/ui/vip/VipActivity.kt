/*
 * Runs the membership purchase screen: it shows up to three combo cards, a pay button and an
 * optional auto-renew toggle, all driven by LiveData from VipActivityViewModel. A tap on a card or
 * a new selected index restyles the cards and rewrites the pay button's price text. Paying needs a
 * login first. When auto-renew is on the order goes through WeChat Pay, otherwise through Alipay.
 * Payment and login results come back through ViewModel LiveData or EventBus events, and every
 * exit path ends in finishOrGoHome, which returns to MainActivity when the screen was opened from
 * there.
 */
package com.privovia.sweety.ui.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.allen.library.shape.ShapeConstraintLayout
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.databinding.ActivityVipBinding
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.event.WeChatAuthEvent
import com.privovia.sweety.event.ZFBResultEvent
import com.privovia.sweety.repository.bean.VipComboModel
import com.privovia.sweety.ui.main.MainActivity
import com.privovia.sweety.ui.vip.viewmodel.VipActivityViewModel
import com.privovia.sweety.ui.web.WebViewActivity
import com.hnfyoldcamera.retro.R
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppDialogs
import unnamed.AppSettings
import unnamed.PayLoginHelper
import unnamed.appendStyled
import unnamed.appendText
import unnamed.buildSpan
import unnamed.toColorOrDefault
import unnamed.hideView
import unnamed.setThrottleClick
import unnamed.showView
import unnamed.spToPx

class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {
    /**
     * Read from the "from" Intent extra in initView and used only by finishOrGoHome to decide
     * whether to relaunch MainActivity.
     */
    private var fromMainPage = false

    // 保存待处理的套餐信息，等待登录成功后处理支付
    private var pendingCombo: VipComboModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun initDataObserver() {
        mViewModel.autoRenewData.observe(this) {
            // INVISIBLE rather than GONE keeps the container's space in the layout when auto-renew
            // is unsupported. The two icons below mark which of the on/off options is currently
            // selected.
            mDataBinding.autoRenewContainer.visibility = if (mViewModel.supportAutoRenew()) View.VISIBLE else View.INVISIBLE
            if (it) {
                mDataBinding.ivAutoRenewOn.setImageResource(R.drawable.icon_confirm_select)
                mDataBinding.ivAutoRenewOff.setImageResource(R.drawable.icon_confirm_default)
            } else {
                mDataBinding.ivAutoRenewOn.setImageResource(R.drawable.icon_confirm_default)
                mDataBinding.ivAutoRenewOff.setImageResource(R.drawable.icon_confirm_select)
            }
        }
        mViewModel.selectedIndexData.observe(this) {
            // Index 1 maps to the second card and 2 to the third. Any other value, such as 0 or an
            // unexpected 5, falls back to the first card.
            val card = when (it) {
                1 -> mDataBinding.layoutCombo2
                2 -> mDataBinding.layoutCombo3
                else -> mDataBinding.layoutCombo1
            }
            selectCombo(card)
            mViewModel.getSelectedCombo()?.let { model -> updatePriceText(model) }
        }
        mViewModel.firstComboData.observe(this) {
            bindComboCard(mDataBinding.layoutCombo1, it)
        }
        mViewModel.secondComboData.observe(this) {
            bindComboCard(mDataBinding.layoutCombo2, it)
        }
        mViewModel.thirdComboData.observe(this) {
            bindComboCard(mDataBinding.layoutCombo3, it)
        }
        mViewModel.wechatPayData.observe(this) {
            // Copies the server-prepared order fields one-to-one into a WeChat PayReq. The result
            // this screen reacts to arrives later as a WeChatAuthEvent of type 3.
            val req = PayReq()
            req.appId = it.appid
            req.nonceStr = it.noncestr
            req.packageValue = it.`package`
            req.partnerId = it.partnerid
            req.prepayId = it.prepayid
            req.sign = it.sign
            req.timeStamp = it.timestamp
            PayLoginHelper().pay(req)
        }
        mViewModel.loginStateData.observe(this) { loggedIn ->
            if (loggedIn) {
                refreshVipState()
                mViewModel.getSelectedCombo()?.let { updatePriceText(it) }
            }
        }
        mViewModel.vipInfoData.observe(this) {
            refreshVipState()
        }
        // true means a successful Alipay payment and leaves at once. false covers both failure and
        // cancel, and exits through an interstitial ad.
        mViewModel.aliPayResultData.observe(this) {
            if (it) {
                LogUtil.d("zfj", "支付宝支付成功")
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
                finishOrGoHome()
            } else {
                LogUtil.d("zfj", "支付宝支付失败或者取消支付")
                exitWithAd()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        // Only type 0 triggers a payment. A combo stashed from the back-press dialog wins over the
        // current card selection, and the two cases pass different flags to wechatPay.
        if (loginSuccess.type == 0) {
            // 登录成功后，检查是否有待处理的支付
            if (pendingCombo != null) {
                // 有待处理的支付，继续执行支付
                mViewModel.wechatPay(pendingCombo!!, true)
            } else {
                mViewModel.wechatPay(mViewModel.getSelectedCombo(), false)
            }
        }


        // Runs for every login type, not just type 0, so the data, VIP state and price label are
        // refreshed after any login.
        mViewModel.loadData()
        refreshVipState()
        mViewModel.getSelectedCombo()?.let { updatePriceText(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        // Only type 3 events are treated as payment results here. errCode 0 is success, and any
        // other code counts as failure or cancel.
        if (event.type == 3) {
            if (event.errCode == 0) {
                LogUtil.d("zfj", "微信支付成功")
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
                finishOrGoHome()
            } else {
                LogUtil.d("zfj", "微信支付失败或者取消支付")
                exitWithAd()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        fromMainPage = intent.getBooleanExtra("from", false)
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The agreement row is shown only for this channel. The pay button enforces the checkbox
        // for the same channel.
        if (AppInfo.channel == "004") {
            mDataBinding.llVipAgreement.showView()
        } else {
            mDataBinding.llVipAgreement.hideView()
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // VIP or paid users leave directly. Other users are offered the retain combo,
                    // but only when one is loaded and auto-renew is supported.
                    if (AppSettings.isVip() || AppSettings.isPaidUser()) {
                        finishOrGoHome()
                        return
                    }
                    val selected = mViewModel.retainComboData.value
                    if (selected != null && mViewModel.supportAutoRenew()) {
                        AppDialogs.showVipComboDialog(
                            this@VipActivity, selected,
                            sure = {
                                if (AppSettings.isLogin()) {
                                    mViewModel.wechatPay(selected, true)
                                } else {
                                    requestLogin()
                                    // Must be set after requestLogin, because requestLogin clears
                                    // pendingCombo. onLoginSuccessEvent then pays for this combo
                                    // once login succeeds.
                                    pendingCombo = selected
                                }
                            },
                            cancel = {
                                finishOrGoHome()
                            }
                        )
                    } else {
                        finishOrGoHome()
                    }
                }
            },
        )

        mDataBinding.tvAgreement.text = buildSpan {
            appendText("请阅读并同意")
            appendStyled("《会员服务协议》") {
                color(Color.parseColor("#FFE2504F"))
                // The link carries the current channel as its aliasCode query parameter.
                onClick { WebViewActivity.start(this@VipActivity.requireActivity(),"http://agreement.example/member?appId=APP_ID_PLACEHOLDER&aliasCode=${AppInfo.channel}") }
            }

        }
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.agreementCheck.setOnClickListener {
            // The checkbox keeps its state in isSelected, and the pay button reads it for the
            // gated channel.
            mDataBinding.agreementCheck.isSelected = !mDataBinding.agreementCheck.isSelected
        }

        mDataBinding.tvServiceAgreement.setOnClickListener {
            WebViewActivity.start(requireActivity(),"http://agreement.example/member?appId=APP_ID_PLACEHOLDER&aliasCode=${AppInfo.channel}")
        }
        mDataBinding.tvPay.setThrottleClick {
         if(AppInfo.channel == "004"&&!mDataBinding.agreementCheck.isSelected){
             ToastUtil.showShort("请先阅读用户协议")
             return@setThrottleClick
         }
            if (AppSettings.isLogin()) {
                if (AppSettings.isVip()) {
                    val memberInfo = AppSettings.getMemberInfo()
                    // A VIP with member info but no expiry time is treated as permanent, gets a
                    // toast and no payment is started.
                    if (memberInfo != null && memberInfo.vipExpireTime == null) {
                        ToastUtil.showShort("您已经是永久会员")
                        // 永久会员直接返回，不弹窗
                        return@setThrottleClick
                    }
                }
                val selected = mViewModel.getSelectedCombo()
                // The auto-renew flag picks the payment channel: WeChat Pay when it is on, Alipay
                // when it is off.
                if (mViewModel.isAutoRenew()) {
                    mViewModel.wechatPay(selected,false)
                    } else {
                        mViewModel.aliPay(this@VipActivity,selected,false)
                    }
            } else {
                // After login, onLoginSuccessEvent starts WeChat Pay for the selected combo
                // because pendingCombo is null at that point.
                requestLogin()
            }
        }

        // 套餐卡片点击选择（带选择效果）
        mDataBinding.layoutCombo1.setOnClickListener {
            val combo = mViewModel.firstComboData.value
            // Taps are ignored until the card's combo has loaded. Clicks restyle and reprice
            // directly as well as recording the choice with its index in the ViewModel.
            if (combo != null) {
                mViewModel.chooseCombo(combo, 0)
                selectCombo(mDataBinding.layoutCombo1)
                updatePriceText(combo)
            }
        }
        mDataBinding.layoutCombo2.setOnClickListener {
            val combo = mViewModel.secondComboData.value
            if (combo != null) {
                mViewModel.chooseCombo(combo, 1)
                selectCombo(mDataBinding.layoutCombo2)
                updatePriceText(combo)
            }
        }
        mDataBinding.layoutCombo3.setOnClickListener {
            val combo = mViewModel.thirdComboData.value
            if (combo != null) {
                mViewModel.chooseCombo(combo, 2)
                selectCombo(mDataBinding.layoutCombo3)
                updatePriceText(combo)
            }
        }

        // 切换自动续费
        if (mViewModel.supportAutoRenew()) {
            mDataBinding.autoRenewContainer.setOnClickListener {
                mViewModel.setAutoRenew(!mViewModel.isAutoRenew())
            }
            mDataBinding.autoRenewToggle.setOnClickListener {
                mViewModel.setAutoRenew(!mViewModel.isAutoRenew())
            }
        }

        // initData and refreshVipState run before loadData starts fetching.
        mViewModel.initData()
        refreshVipState()

        mViewModel.loadData()
    }

    private fun refreshVipState() {
    }


    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        // Every ZFBResultEvent is handled as success, with no status check.
        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
       finishOrGoHome()
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun statusBarIsDark(): Boolean {
        return false
    }

    override fun regEvent(): Boolean {
        return true
    }

    private fun finishOrGoHome() {
        if (fromMainPage) {
            // MainActivity is started before finish, and the fade transition applied afterwards
            // replaces the default animation for this switch.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            finish()
        }
    }

    private fun exitWithAd() {
         // Posting to the pay button defers the ad until the current UI work finishes. Both the
         // closed and the failed callbacks leave the screen, so a missing ad does not strand the
         // user.
         mDataBinding.tvPay.post {
             showInterstitialAndExit()
         }
    }

    private fun showInterstitialAndExit() {
        adStartInterstitial(
            onClosed = {
                finishOrGoHome()
            },
            onFailed = {
                finishOrGoHome()
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceText(combo: VipComboModel) {
        mDataBinding.tvPay.text = buildSpan {
            // With price 30 and no login the label reads "30元 微信登录并开通 ". A logged-in VIP sees 续费
            // instead of 开通. The text is 12sp converted to pixels.
            if (AppSettings.isLogin()) {
                val action = if (AppSettings.isVip()) "续费" else "开通"
                appendStyled("${combo.price}元 立即$action ") { textSize(spToPx(12)) }
            } else {
                appendStyled("${combo.price}元 微信登录并开通 ") { textSize(spToPx(12)) }
            }
        }
    }

    private fun bindComboCard(cardView: ShapeConstraintLayout, combo: VipComboModel) {
        val stvFrontMoney = cardView.findViewById<TextView>(R.id.stvFrontMoney)
        val tvMoney = cardView.findViewById<TextView>(R.id.tvMoney)
        val tvName = cardView.findViewById<TextView>(R.id.tvName)


        // The fake price is shown struck through as the original price. For example, fake_price 68
        // becomes "¥68" with a line through it.
        stvFrontMoney.text = "¥${combo.fake_price}"
        stvFrontMoney.paint.isStrikeThruText = true

        tvMoney.text = combo.price.toString()
        tvName.text = combo.title
    }

    private fun selectCombo(layout: ShapeConstraintLayout) {
        // All three cards are reset first, because the target layout is one of them, and then it
        // alone is highlighted.
        setComboStyle(false,mDataBinding.layoutCombo1)
        setComboStyle(false,mDataBinding.layoutCombo2)
        setComboStyle(false,mDataBinding.layoutCombo3)
        setComboStyle(true,layout)
    }

    private fun setComboStyle(select: Boolean, layout: ShapeConstraintLayout){
        if(!select){
            // Safe calls make this a no-op when the layout has no shapeBuilder. The selected style
            // uses a stroke with 0x0F alpha, so the stroke is nearly transparent.
            layout.shapeBuilder?.setShapeSolidColor("#FFF6F7F8".toColorOrDefault())
                ?.setShapeStrokeColor(Color.WHITE)?.into(layout)
        }else{
            layout.shapeBuilder
                ?.setShapeSolidColor("#FF26513D".toColorOrDefault())
                ?.setShapeStrokeColor(Color.parseColor("#0F26513D"))
                ?.into(layout)
        }
    }

    private fun requestLogin() {
        // 清除待处理的套餐信息
        pendingCombo = null
        // Starts a login with the "login" argument. Its result is handled in onLoginSuccessEvent.
        PayLoginHelper().login("login")
    }

    companion object
}
