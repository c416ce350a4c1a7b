/*
 * Lets the user turn saving photos to the album on or off. The switch shows
 * AppSettings.isSaveToAlbum when the screen opens, and each toggle is written straight back
 * through AppSettings.setSaveToAlbum. Unlike the other screens here, this one extends
 * BaseActivity, and its back icon calls finish directly.
 */
package com.privovia.sweety.ui.mine.activity

import android.graphics.Color
import android.view.View
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.privovia.sweety.databinding.ActivityCameraSettingBinding
import com.hnfyoldcamera.retro.R
import unnamed.AppSettings

class CameraSettingActivity : BaseActivity<BaseViewModel<*>, ActivityCameraSettingBinding>() {
    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.toolbar.clToolbar.setBackgroundColor(Color.BLACK)
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.tvTitle.text = "相机设置"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }

        // The initial state is set before the listener is attached, so loading the stored value
        // does not trigger a write back to AppSettings.
        mDataBinding.switchAuto.isChecked = AppSettings.isSaveToAlbum()
        mDataBinding.switchAuto.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.setSaveToAlbum(isChecked)
        }
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera_setting
    }
}
