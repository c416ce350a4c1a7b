/*
 * Shows a static about screen with a white toolbar title and back icon, the app version, the
 * channel and a fixed app name. Version and channel come from AppInfo. statusBarView gives
 * AdBaseActivity the toolbar's status-bar view, and getLayoutId names the layout. initListener,
 * onResume and initDataObserver add no behaviour.
 */
package com.privovia.sweety.ui.mine.activity

import android.graphics.Color
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.privovia.sweety.databinding.ActivityAboutBinding
import com.hnfyoldcamera.retro.R

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {
    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于我们"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        // Back goes through onBackPressed rather than finish.
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        initListener()
        // The version name gets a "V" prefix, so "1.2.0" displays as "V1.2.0".
        mDataBinding.tvVersion.text = "V${AppInfo.versionName}"
        mDataBinding.tvChannel.text = AppInfo.channel
        mDataBinding.tvAppName.text = "复古胶片相机大师"

    }

    private fun initListener() {

    }



    override fun onResume() {
        super.onResume()

    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
}
