package com.privovia.sweety.ui.main

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.net.handle
import com.cssq.base.net.onSuccess
import com.privovia.sweety.AppSettings
import com.privovia.sweety.repository.VipRepository
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel<VipRepository>() {

    //获取vip初始化信息
    fun getVipInfo() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val queryMap = HashMap<String, Any>()
            // An empty query map is sent. Only a successful result is stored in AppSettings.
            val vipInfo = repository.getVipInfo(queryMap).onSuccess {
                AppSettings.setCenterInfo(it)
            }
            vipInfo.handle(false) {}
        }
    }
}
