/*
 * Runs a login screen with three routes (SMS, WeChat and carrier one-tap), each allowed only after
 * the user ticks the in-screen agreement. initView builds the agreement text and configures the
 * one-tap auth page, then wires the buttons. One-tap results come back through this activity's
 * TokenResultListener callbacks, which either pass the token to the view model or fall back to
 * SmsLoginActivity. WeChat results arrive as an EventBus WeChatAuthEvent, and any
 * LoginSuccessEvent closes the screen.
 */
package com.privovia.sweety.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import com.cssq.base.base.BaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.util.LogUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.privovia.sweety.databinding.ActivityLoginBinding
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.event.WeChatAuthEvent
import com.privovia.sweety.ui.login.viewmodel.LoginActivityViewModel
import com.privovia.sweety.ui.web.WebViewActivity
import com.hnfyoldcamera.retro.R
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PayLoginHelper
import unnamed.appendStyled
import unnamed.appendText
import unnamed.buildSpan
import unnamed.setDrawableStart

/**
 * The activity passes itself as the listener to PhoneNumberAuthHelper, so onTokenSuccess and
 * onTokenFailed receive that helper's results.
 */
class LoginActivity : BaseActivity<LoginActivityViewModel, ActivityLoginBinding>(), TokenResultListener {

    /**
     * Starts false on every creation and changes only in onAgreementToggle. All three login
     * buttons check it, but the auth page's own checkbox is set separately by
     * setPrivacyState(false).
     */
    private var agreedToTerms = false
    /**
     * Created on first access, which is configAuthUi during initView, so the UI config and click
     * listener are in place before any one-tap request.
     */
    private val authHelper: PhoneNumberAuthHelper by lazy { PhoneNumberAuthHelper.getInstance(this, this) }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).apply {
            setImageResource(R.drawable.icon_login_close)
            setOnClickListener(::onBackClick)
        }
        // Both clickable spans open WebViewActivity with a legal URL carrying AppInfo.channel.
        // These are the same URLs given to the auth page in configAuthUi.
        mDataBinding.tvAgreement.apply {
            text = buildSpan {
                appendText("我已同意")
                appendStyled("《用户使用协议》") {
                    color(Color.parseColor("#FF0A84FF"))
                    onClick {
                        startActivity(
                            Intent(this@LoginActivity, WebViewActivity::class.java).apply {
                                putExtra("url", "http://app-legal.example/service?appId=185&aliasCode=${AppInfo.channel}")
                            }
                        )
                    }
                }
                appendText("和")
                appendStyled("《隐私政策》") {
                    color(Color.parseColor("#FF0A84FF"))
                    onClick {
                        startActivity(
                            Intent(this@LoginActivity, WebViewActivity::class.java).apply {
                                putExtra("url", "http://app-legal.example/policy?appId=185&aliasCode=${AppInfo.channel}")
                            }
                        )
                    }
                }
            }
            // A tap on the text outside the spans toggles agreement.
            setOnClickListener(::onAgreementToggle)
            // LinkMovementMethod is what makes the spans' onClick handlers fire. The transparent
            // highlight stops a colored flash on the tapped span.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        // Runs before initListener, so the auth page is configured before a one-tap click can
        // reach it.
        configAuthUi()
        initListener()
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun initDataObserver() = Unit

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only a non-empty code with type 1 starts a WeChat login here. Any other event is
        // ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.weChatLogin(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        finish()
    }

    /**
     * Any token failure closes the auth page and replaces this screen with SMS login, so the user
     * is never left without a route.
     */
    override fun onTokenFailed(msg: String?) {
        authHelper.quitLoginPage()
        startActivity(Intent(this, SmsLoginActivity::class.java))
        finish()
    }

    override fun onTokenSuccess(result: String?) {
        result?.let {
            // A null result is ignored entirely, with no log and no login.
            LogUtil.d("一键登录", "唤起授权页成功")
            val model = TokenRet.fromJson(it)
            // Only CODE_SUCCESS carries a usable token and closes the auth page; other codes,
            // such as the page having opened, leave it open. A null token is sent as an empty string.
            if (model != null && ResultCode.CODE_SUCCESS == model.code) {
                mViewModel.oneKeyLogin(model.token ?: "")
                authHelper.quitLoginPage()
            }
        }
    }

    private fun initListener() {
        mDataBinding.smsLoginButton.setOnClickListener(::onPhoneLoginClick)
        mDataBinding.weChatLoginButton.setOnClickListener(::onWeChatLoginClick)
        mDataBinding.oneKeyLoginButton.setOnClickListener(::onOneTapLoginClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Flips the flag and swaps the leading drawable, so the icon always matches agreedToTerms.
     */
    private fun onAgreementToggle(view: View) {
        agreedToTerms = !agreedToTerms
        mDataBinding.tvAgreement.setDrawableStart(
            if (agreedToTerms) R.drawable.ic_login_agreement_checked
            else R.drawable.ic_login_agreement_uncheck
        )
    }

    /**
     * The SMS route replaces this screen instead of stacking on it.
     */
    private fun onPhoneLoginClick(view: View) {
        if (agreedToTerms) {
            startActivity(Intent(this, SmsLoginActivity::class.java))
            finish()
        } else {
            ToastUtils.showShort("请先勾选同意相关协议")
        }
    }

    private fun onWeChatLoginClick(view: View) {
        // This only starts WeChat authorization. The resulting code comes back later through
        // onEventMainThread.
        if (agreedToTerms) PayLoginHelper().login("login") else ToastUtils.showShort("请先勾选同意相关协议")
    }

    private fun onOneTapLoginClick(view: View) {
        if (agreedToTerms) {
            // Checks the environment, then requests a token with a 5000 ms timeout. The outcome
            // arrives asynchronously in onTokenSuccess or onTokenFailed.
            authHelper.checkEnvAvailable(2)
            authHelper.getLoginToken(this, 5000)
        } else {
            ToastUtils.showShort("请先勾选同意相关协议")
        }
    }

    private fun configAuthUi() {
        // The image paths below are drawable names given as strings, so renaming those resources
        // breaks the auth page's icons.
        authHelper.setAuthSDKInfo("")
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户使用协议》", "http://app-legal.example/service?appId=185&aliasCode=${AppInfo.channel}")
                .setAppPrivacyTwo("《隐私政策》", "http://app-legal.example/policy?appId=185&aliasCode=${AppInfo.channel}")
                .setUncheckedImgPath("ic_login_agreement_uncheck")
                .setCheckedImgPath("ic_login_agreement_checked")
                .setPrivacyOffsetY(480)
                .setNavHidden(true)
                .setLogoHidden(false)
                .setLogoImgPath("icon_app_logo")
                .setLogoWidth(136)
                .setLogoHeight(136)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)
                .setSwitchOffsetY(396)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckBoxHeight(20)
                .setCheckBoxWidth(20)
                .setLogBtnWidth(260)
                .setLogBtnHeight(46)
                .setLogBtnOffsetY(336)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSize(20)
                .setNumberSize(28)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumFieldOffsetY(240)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .create()
        )
        // Only the switch-account click is handled. It sends the user to SMS login and closes this
        // screen, and every other UI code is ignored.
        authHelper.setUIClickListener { code, context, message ->
            if (code == ResultCode.CODE_ERROR_USER_SWITCH) {
                startActivity(Intent(this, SmsLoginActivity::class.java))
                finish()
            }
        }
    }
}
