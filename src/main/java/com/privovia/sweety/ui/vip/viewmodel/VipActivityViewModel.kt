/*
 * Keeps the VIP page state in LiveData that the screen observes. loadData fetches the combos and
 * then, for a logged-in user, the VIP info. Payment starts from a combo: WeChat hands the server's
 * signed request to the screen through wechatPayData, and Alipay posts only pass or fail.
 */
package com.privovia.sweety.ui.vip.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.repository.VipRepository
import com.privovia.sweety.repository.bean.CenterInfoBean
import com.privovia.sweety.repository.bean.VipComboModel
import com.privovia.sweety.repository.bean.WeChatPayBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppSettings
import unnamed.onResult
import unnamed.onSuccess

/** The VIP page: combos from the server, the selection, auto-renew, and orders paid by WeChat (auto-renew) or Alipay. */
class VipActivityViewModel : BaseViewModel<VipRepository>() {
    val autoRenewData = MutableLiveData<Boolean>()
    val selectedIndexData = MutableLiveData<Int>()
    val firstComboData = MutableLiveData<VipComboModel>()
    val secondComboData = MutableLiveData<VipComboModel>()
    val thirdComboData = MutableLiveData<VipComboModel>()
    val retainComboData = MutableLiveData<VipComboModel>()
    val wechatPayData = MutableLiveData<WeChatPayBean>()
    val loginStateData = MutableLiveData<Boolean>()
    val vipInfoData = MutableLiveData<CenterInfoBean>()
    val aliPayResultData = MutableLiveData<Boolean>()
    /**
     * The chosen combo itself; selectedIndexData carries only its position among the shown combos.
     */
    private var selectedCombo: VipComboModel? = null

    /**
     * Always true, so initData turns auto-renew on.
     */
    fun supportAutoRenew() = true

    fun isAutoRenew() = autoRenewData.value == true

    fun setAutoRenew(on: Boolean) {
        autoRenewData.value = on
    }

    fun getSelectedCombo() = selectedCombo

    fun chooseCombo(combo: VipComboModel, index: Int) {
        selectedCombo = combo
        selectedIndexData.value = index
    }

    fun initData() {
        autoRenewData.value = supportAutoRenew()
        loginStateData.value = AppSettings.isLogin()
    }

    fun loadData() {
        viewModelScope.launch {
            repository.getCombos().onSuccess { combos ->
                val shown = combos.filter { !it.retain }
                // Example: combos [A, R(retain), B, C, D] give shown [A, B, C, D]; A, B and C fill
                // the three slots, and D is never shown. With fewer than three shown, the extra
                // LiveData keep their old values.
                listOf(firstComboData, secondComboData, thirdComboData).forEachIndexed { i, data -> shown.getOrNull(i)?.let { data.value = it } }
                // Only the first retain combo is kept; without one, retainComboData is left
                // unchanged.
                combos.firstOrNull { it.retain }?.let { retainComboData.value = it }
                // A reload keeps the earlier choice when its id is still shown; otherwise the
                // first shown combo is chosen at index 0, and when none is shown nothing changes.
                val index = shown.indexOfFirst { it.id == selectedCombo?.id }
                if (index >= 0) chooseCombo(shown[index], index) else shown.firstOrNull()?.let { chooseCombo(it, 0) }
            }.onResult()
            // Runs only after the combo request has finished, in the same coroutine.
            loginStateData.value = AppSettings.isLogin()
            if (AppSettings.isLogin()) {
                repository.getVipInfo(HashMap()).onSuccess {
                    // The reply is saved in AppSettings before it is posted to vipInfoData.
                    AppSettings.saveCenterInfo(it)
                    vipInfoData.value = it
                }.onResult(needLoading = false) {}
            }
        }
    }

    fun wechatPay(combo: VipComboModel?, fromRetain: Boolean) {
        if (combo == null) return ToastUtil.showShort("请选择套餐")
        viewModelScope.launch {
            repository.weChatOrder(orderParams(combo, fromRetain)).onSuccess { wechatPayData.value = it }.onResult()
        }
    }

    /** Alipay's PayTask blocks, so it runs off the main thread; only resultStatus "9000" is a payment. */
    fun aliPay(activity: Activity, combo: VipComboModel?, fromRetain: Boolean) {
        if (combo == null) return ToastUtil.showShort("请选择套餐")
        viewModelScope.launch {
            repository.aliPayOrder(orderParams(combo, fromRetain)).onSuccess { orderInfo ->
                launch {
                    val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
                    // Any other resultStatus, or a missing one, posts false.
                    aliPayResultData.value = result["resultStatus"] == "9000"
                }
            }.onResult()
        }
    }

    /**
     * Example: combo id "7" with auto-renew on, bought from the retain offer, sends comboId "7",
     * autoRenew true and fromRetain true; autoRenew is read at order time.
     */
    private fun orderParams(combo: VipComboModel, fromRetain: Boolean) =
        hashMapOf<String, Any>("comboId" to combo.id, "autoRenew" to isAutoRenew(), "fromRetain" to fromRetain)
}
