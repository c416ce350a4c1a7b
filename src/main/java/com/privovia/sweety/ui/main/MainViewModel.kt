/*
 * Fetches VIP info in viewModelScope using an empty query map and saves it through AppSettings on
 * success; the coroutine is cancelled when the ViewModel is cleared.
 */
package com.privovia.sweety.ui.main

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.privovia.sweety.repository.VipRepository
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.onResult
import unnamed.onSuccess

class MainViewModel : BaseViewModel<VipRepository>() {

    //获取vip初始化信息
    fun getVipInfo() {
        viewModelScope.launch {
            val queryMap = HashMap<String, Any>()
            val vipInfo = repository.getVipInfo(queryMap).onSuccess {
                AppSettings.saveCenterInfo(it)
            }
            vipInfo.onResult(false) {}
        }
    }
}
