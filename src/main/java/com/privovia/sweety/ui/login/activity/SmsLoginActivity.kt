/*
 * Handles login by phone number plus SMS code, with WeChat login as an alternative, and both
 * refuse to start until the user has ticked the agreement toggle. initView builds the tappable
 * agreement text and wires the buttons. The get-code button checks the phone number and asks the
 * view model to send a code. It then runs a countdown, once a second, on the button's own text,
 * and no new code can be requested until that countdown ends. The fields agreeChecked, codeSent,
 * countdown and lastSendTime carry this state between the click handlers.
 */
package com.privovia.sweety.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View

import com.cssq.base.base.BaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.didichuxing.doraemonkit.util.ToastUtils
import com.privovia.sweety.databinding.ActivitySmsLoginBinding
import com.privovia.sweety.event.LoginSuccessEvent
import com.privovia.sweety.event.WeChatAuthEvent
import com.privovia.sweety.ui.login.viewmodel.LoginActivityViewModel
import com.privovia.sweety.ui.mine.activity.SetActivity
import com.privovia.sweety.ui.web.WebViewActivity
import com.hnfyoldcamera.retro.R

import java.util.regex.Pattern

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe
import unnamed.PayLoginHelper
import unnamed.appendStyled
import unnamed.appendText
import unnamed.setDrawableStart
import unnamed.setThrottleClick
import unnamed.buildSpan

class SmsLoginActivity : BaseActivity<LoginActivityViewModel, ActivitySmsLoginBinding>() {

    /**
     * Starts false and is flipped only by tapping the agreement text; both login handlers refuse
     * to start while it is false.
     */
    private var agreeChecked = false
    /**
     * Time in milliseconds of the previous get-code tap, used for the 500 ms debounce below.
     */
    private var lastSendTime: Long = 0
    /**
     * Set to true by the send callback and cleared when the countdown reaches zero, so a second
     * send cannot start while a code is pending.
     */
    private var codeSent: Boolean = false
    /**
     * 60 also means "no countdown running", because the click handler treats any value below 60 as
     * a countdown in progress.
     */
    private var countdown: Int = 60 // 倒计时时间，单位为秒

    override fun getLayoutId() = R.layout.activity_sms_login
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }

        // Each styled span opens WebViewActivity on its own page URL, with the channel appended as
        // a query value.
        mDataBinding.tvAgreement.text = buildSpan {
            appendText("我已同意")
            appendStyled("《用户使用协议》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    //用户协议
                    val intent = Intent(this@SmsLoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://agreement-host.example/service?appId=185&aliasCode=${AppInfo.channel}")
                    startActivity(intent)
                }
            }
            appendText("和")
            appendStyled("《隐私政策》") {
                color(Color.parseColor("#FFE2504F"))
                onClick {
                    //隐私政策
                    val intent = Intent(this@SmsLoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://agreement-host.example/policy?appId=185&aliasCode=${AppInfo.channel}")
                    startActivity(intent)
                }
            }
        }
        mDataBinding.tvAgreement.setOnClickListener { onAgreementToggle(it) }
        // LinkMovementMethod is what lets the styled spans receive their onClick taps; plain
        // TextView text ignores span clicks.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        initListener()
    }

    override fun initDataObserver() {}

    /**
     * A WeChat auth code logs in here, unless the settings screen below does that with it itself;
     * either login path closes this screen on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Events with an empty code, or with any type other than 1, are ignored.
        if (event.code.isNotEmpty() && event.type == 1 && ProjectConfig.activityList.none { it is SetActivity }) {
            mViewModel.weChatLogin(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        finish()
    }

    private fun onWeChatLoginClick(v: View) {
        if (agreeChecked) {
            PayLoginHelper().login("login")
        } else {
            ToastUtils.showShort("请先勾选同意相关协议")
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onAgreementToggle(v: View) {
        agreeChecked = !agreeChecked
        // The leading icon mirrors agreeChecked, so it shows checked or unchecked to match the
        // current state.
        mDataBinding.tvAgreement.setDrawableStart(
            if (agreeChecked) {
                R.drawable.ic_login_agreement_checked
            } else {
                R.drawable.ic_login_agreement_uncheck
            }
        )
    }

    private fun isValidPhone(str: String): Boolean {
        // For example, "13812345678" passes: it has length 11, starts with 13 and has nine more
        // digits. "12812345678" fails the prefix check, and a 10-digit string fails before the
        // regex runs.
        return if (str.isNotEmpty()) {
            if (str.length == 11) {  //11个数字
                return Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}\$").matcher(str).matches()
            } else {
                false
            }
        } else {
            false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        // Trace: the first call shows "60S" and leaves 59, and each later call comes one second
        // after the one before. After "1S" the value is 0, so the next call restores the label,
        // clears codeSent and resets the value to 60.
        if (countdown == 0) {
            mDataBinding.tvGetCode.text = "获取验证码"
            codeSent = false
            countdown = 60
        } else {
            mDataBinding.tvGetCode.text = "${countdown}S"
            countdown--
            mDataBinding.tvGetCode.postDelayed({ updateCountdown() }, 1000)
        }
    }

    private fun initListener() {
        mDataBinding.btnLogin.setOnClickListener { onLoginClick(it) }
        mDataBinding.ivWechatLogin.setOnClickListener { onWeChatLoginClick(it) }
        // A tap within 500 ms of the previous one is dropped but still moves lastSendTime forward,
        // so steady rapid tapping stays ignored.
        mDataBinding.tvGetCode.setThrottleClick { v ->
            // 获取当前时间
            val currentTime = System.currentTimeMillis()
            // 计算时间间隔
            val timeDiff = currentTime - lastSendTime
            // 判断是否可以发送请求
            if (timeDiff >= 500) { // 500毫秒（0.5秒）
                lastSendTime = currentTime
                // A countdown is running, so the tap does nothing.
                if (countdown < 60) {
                    return@setThrottleClick
                }
                if (!isValidPhone(mDataBinding.etPhone.text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return@setThrottleClick
                }
                if (!codeSent){
                    // The countdown and codeSent start only when the view model invokes this
                    // callback, not at the moment of the tap.
                    mViewModel.sendSmsCode(mDataBinding.etPhone.text.toString()) {
                        updateCountdown()
                        // 验证码已发送
                        codeSent = true
                        // Focus then moves to the code field so the user can type the received
                        // code straight away.
                        mDataBinding.etCode.isFocusable = true
                        mDataBinding.etCode.isFocusableInTouchMode = true
                        mDataBinding.etCode.requestFocus()
                    }
                }
            } else {
                // 重置点击时间
                lastSendTime = currentTime
            }
        }
    }

    private fun onLoginClick(v: View) {
        // Checks run in order: agreement first, then code present, then phone valid. Only the
        // first check that fails shows its toast.
        if (agreeChecked) {
            if (mDataBinding.etCode.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return
            }
            if (!isValidPhone(mDataBinding.etPhone.text.toString())) {
                ToastUtils.showShort("请输入正确的手机号")
                return
            }
            mViewModel.smsLogin(
                mDataBinding.etPhone.text.toString(),
                mDataBinding.etCode.text.toString()
            )
        } else {
            ToastUtils.showShort("请先勾选同意相关协议")
        }

    }
}
