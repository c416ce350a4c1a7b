/*
 * Binds a phone number to the account. The user must first request an SMS code, then submit the
 * number and code through BindMobileViewModel. The view model reports back through two LiveData
 * observers. Send-code success disables the get-code button for a countdown and sets codeSent.
 * Bind success shows a toast and closes the screen. The intent extra "Type" only chooses the phone
 * field's hint.
 */
package com.privovia.sweety.ui.mine.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.databinding.ActivityBindMobileBinding
import com.privovia.sweety.ui.mine.viewmodel.BindMobileViewModel
import com.hnfyoldcamera.retro.R
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.CodeValidator
import unnamed.CountdownTimer

class BindMobileActivity : AdBaseActivity<BindMobileViewModel, ActivityBindMobileBinding>() {

    companion object

    /**
     * Read from the "Type" extra with a default of 0. A value of 0 selects the new-number hint,
     * and any other value selects the plain hint.
     */
    private var requestType = 0

    /**
     * Becomes true only after a send-code success and is never reset. The bind button refuses to
     * submit until it is true.
     */
    private var codeSent = false

    override fun initDataObserver() {
        mViewModel.getBindSuccessData().observe(this) { bindMobileResult: Boolean ->
            ToastUtil.showShort("绑定成功")
            finish()
        }
        mViewModel.getSendCodeSuccessData().observe(this) {
            mDataBinding.tvGetCode.isClickable = false
            codeSent = true
            ToastUtil.showShort("验证码发送成功")
            // lifecycleScope is passed to CountdownTimer.start. The end callback restores the
            // label and clickability that the lines above changed.
            CountdownTimer.start(60L, { remaining -> mDataBinding.tvGetCode.text = "${remaining}s" }, {
                mDataBinding.tvGetCode.text = "获取验证码"
                mDataBinding.tvGetCode.isClickable = true
            }, lifecycleScope)
        }
    }

    override fun initVar() {
        super.initVar()
        // initView reads requestType to pick the hint, so this assignment must have run before
        // initView.
        requestType = intent.getIntExtra("Type", 0)
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "绑定手机"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        val binding = mDataBinding

        if (requestType == 0) {
            binding.etPhone.hint = "请输入新手机号码"
        } else {
            binding.etPhone.hint = "请输入手机号码"
        }

        binding.tvGetCode.setOnClickListener { v: View? ->
            val phone = if (binding.etPhone.text != null) binding.etPhone.text.toString() else ""

            // 简单手机号格式校验
            if (isValidPhone(phone)) {
                mViewModel.sendCode(phone)
            } else {
                ToastUtil.showShort("请输入正确的手机号")
            }
        }


        // The checks run in order: phone format, then whether a code was sent, then CodeValidator.
        // A CodeValidator failure returns with no toast from this method.
        binding.tvBind.setOnClickListener { v: View? ->
            val phone = if (binding.etPhone.text != null) binding.etPhone.text.toString() else ""
            val code = if (binding.etCode.text != null) binding.etCode.text.toString() else ""

            // 校验
            if (!isValidPhone(phone)) {
                ToastUtil.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            if (!codeSent) {
                ToastUtil.showShort("请先获取短信验证码")
                return@setOnClickListener
            }
            if (!CodeValidator.isValid(code)) {
                return@setOnClickListener
            }
            mViewModel.bindMobile(phone, code)
        }
    }

    /**
     * Only an exact length of 11 reaches the regex, so an empty string or "1391234567" (10 digits)
     * returns false. The regex then requires a prefix of 13 to 19 followed by nine digits. For
     * example, "13912345678" passes and "12912345678" fails.
     */
    private fun isValidPhone(phone: String): Boolean {
        if (phone.length > 0 && (phone.length == 11)) {
            val check = "^(13|14|15|16|17|18|19)\\d{9}$"
            val regex: Pattern = Pattern.compile(check)
            val matcher: Matcher = regex.matcher(phone)
            return matcher.matches()
        }
        return false
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }
}
