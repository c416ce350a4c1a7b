// Stand-in for the maker's base library (com.cssq.base), not served by any registry.
package com.cssq.base.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/** Ad stand-in: no ad is shown and no reward is granted unless a test sets [rewardWatchedForTest]. */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (enterLoadInterstitialAd()) adStartInterstitial()
    }

    open fun enterLoadInterstitialAd(): Boolean = false

    fun adStartFeed(container: ViewGroup) {}

    fun adStartInterstitial(onClosed: () -> Unit = {}, onFailed: () -> Unit = {}) = onFailed()

    fun startRewardVideoAD(onAdLoaded: () -> Unit) {
        if (rewardWatchedForTest) onAdLoaded()
    }

    companion object {
        @JvmField
        var rewardWatchedForTest = false
    }
}
