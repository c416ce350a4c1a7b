/*
 * Supplies only the fragment_demo layout to its base class; the view setup, data observation and
 * lazy loading hooks are all left empty.
 */
package com.privovia.sweety.ui

import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.privovia.sweety.databinding.FragmentDemoBinding
import com.hnfyoldcamera.retro.R

class DemoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentDemoBinding>() {
    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_demo
    }

    override fun initView() {
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
    }



}
