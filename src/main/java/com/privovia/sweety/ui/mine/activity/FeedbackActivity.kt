/*
 * Shows the activity_feedback layout with a fixed title and a back button that finishes the
 * screen; it observes no data.
 */
package com.privovia.sweety.ui.mine.activity

import android.view.View
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.hnfyoldcamera.retro.R
import com.privovia.sweety.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "意见反馈"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
    }

    override fun initDataObserver() {}

    /**
     * The status bar view of the included title bar is handed to the base activity.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
