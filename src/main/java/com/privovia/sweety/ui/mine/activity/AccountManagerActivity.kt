/*
 * Lets the user move to the bind-mobile or set-password screens, or log out or cancel the account
 * after a confirmation dialog. Both account actions go through PersonActivityViewModel. Each
 * action can close the screen in two ways: the finish callback passed to the view model call, and
 * the LiveData observers registered in initDataObserver.
 */
package com.privovia.sweety.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.privovia.sweety.databinding.ActivityAccountManagerBinding
import com.privovia.sweety.ui.mine.viewmodel.PersonActivityViewModel
import com.hnfyoldcamera.retro.R
import unnamed.AppDialogs

class AccountManagerActivity : AdBaseActivity<PersonActivityViewModel, ActivityAccountManagerBinding>() {
    override fun initDataObserver() {
        // The screen closes whenever the view model posts a logout or cancel result, separately
        // from the finish callbacks passed to logout and cancelAccount.
        mViewModel.getLogoutLiveData().observe(this) { onBackPressed() }
        mViewModel.getCancelAccountLiveData().observe(this) { onBackPressed() }
    }

    override fun initView() {
        mDataBinding.toolbar.clToolbar.setBackgroundColor(Color.BLACK)
        mDataBinding.toolbar.tvTitle.text = "账号管理"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // Both navigation rows start a new screen and leave this one on the back stack.
        mDataBinding.tvBindMobile.setOnClickListener { startActivity(Intent(this, BindMobileActivity::class.java)) }
        mDataBinding.tvSetPassword.setOnClickListener { startActivity(Intent(this, SetPasswordActivity::class.java)) }
        mDataBinding.tvLogout.setOnClickListener {


            // logout is only requested from inside the lambda handed to the confirmation dialog,
            // never directly from the click.
            AppDialogs.showConfirmDialog(this, "确定要退出当前账号吗？", false) {
                mViewModel.logout {
                    finish()
                }
            }


        }

        mDataBinding.tvCancelAccount.setOnClickListener {

            // Same flow as logout, but the prompt warns that account data and purchased membership
            // benefits are deleted with the account.
            AppDialogs.showConfirmDialog(this, "注销账号后，您的数据将会被一并删除，包括已购买的会员权益，您确定要继续注销账号吗？", false) {
                mViewModel.cancelAccount {
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_manager
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

}
