/*
 * Loads the url extra into the WebView and copies each page title into the title bar; start
 * launches the screen and puts the url under the key that initView reads.
 */
package com.privovia.sweety.ui.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cssq.base.base.BaseActivity
import com.cssq.base.base.BaseViewModel
import com.hnfyoldcamera.retro.R
import com.privovia.sweety.databinding.ActivityWebviewBinding

/** Shows the page of the String extra "url"; the title bar carries the page's title. */
class WebViewActivity : BaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView() {
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mDataBinding.webView.webViewClient = WebViewClient()
        mDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title clears the text.
                mDataBinding.toolbar.tvTitle.text = title
            }
        }
        // A missing extra loads an empty string instead of throwing.
        mDataBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initDataObserver() {}

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    companion object {
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
