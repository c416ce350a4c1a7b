/*
 * Passes the two password fields to SetPasswordViewModel.doCheck when confirm is tapped; any value
 * posted to passwordResult shows a success toast and closes the screen.
 */
package com.privovia.sweety.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.databinding.ActivitySetPasswordBinding
import com.privovia.sweety.ui.mine.viewmodel.SetPasswordViewModel
import com.hnfyoldcamera.retro.R

class SetPasswordActivity : AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    override fun initDataObserver() {
        mViewModel.passwordResult.observe(this) {
            ToastUtil.showShort("设置成功")
            finish()
        }
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "设置密码"
        // Back goes through onBackPressed, unlike the success path, which calls finish directly.
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvConfirm.setOnClickListener {
            // The texts are passed raw, and checking them is left to doCheck.
            mViewModel.doCheck(mDataBinding.etPassword1.text.toString(), mDataBinding.etPassword2.text.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }
}
