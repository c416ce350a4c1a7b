/*
 * A screen that shows the camera instructions layout, puts a title on its shared top bar and
 * closes itself when the back icon is tapped.
 */
package com.privovia.sweety.ui.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.privovia.sweety.databinding.ActivityCameraInstructionsBinding
import com.hnfyoldcamera.retro.R

class CameraInstructionsActivity : BaseActivity<BaseViewModel<*>, ActivityCameraInstructionsBinding>() {


    override fun initView() {
        mDataBinding.topLayout.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this::onBackClicked)
        // This title id comes from the com.cssq.ad resource class, while the back icon's id comes
        // from the app's own R.
        mDataBinding.topLayout.findViewById<TextView>(com.cssq.ad.R.id.tv_title).setText("相机说明书");
    }

    override fun statusBarView(): View = mDataBinding.vStatusBar


    override fun getLayoutId(): Int = R.layout.activity_camera_instructions

    override fun initDataObserver() {
    }

    private fun onBackClicked(v: View) {
        finish()
    }
}
