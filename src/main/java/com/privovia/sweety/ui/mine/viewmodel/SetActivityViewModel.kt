/*
 * Backs a settings screen: getInfo copies the auto-play, privacy and push flags from AppSettings
 * into private LiveData, then fetches center info, saves it to AppSettings and publishes it on
 * centerInfo. Both login methods put one credential into a one-entry map, call the repository and
 * pass a success result to AppSettings.saveLoginInfo. All requests run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared.
 */
package com.privovia.sweety.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.privovia.sweety.repository.bean.CenterInfoBean
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.SetRepository
import unnamed.onResult
import unnamed.onSuccess

class SetActivityViewModel : BaseViewModel<SetRepository>() {
    val loginStatus = MutableLiveData<Boolean>()
    val centerInfo = MutableLiveData<CenterInfoBean>()
    private val autoPlayEnabled = MutableLiveData<Boolean>()
    private val pushEnabled = MutableLiveData<Boolean>()
    private val privacyEnabled = MutableLiveData<Boolean>()

    /**
     * 一键登录
     */
    fun doOneClickLogin(accessToken: String) {
        viewModelScope.launch {
            // 创建请求参数
            val params = HashMap<String, Any>().apply {
                put("AccessToken", accessToken)
            }
        repository.oneClickLogin(params)
            .onSuccess { it ->
                AppSettings.saveLoginInfo(it, 2)
            }
            .onResult {
                ToastUtil.showShort("登录失败")
            }
        }
    }

    fun getInfo() {
        // These are set on the calling thread before the coroutine starts, so the flags are filled
        // even when the fetch fails; LiveData.value must be set on the main thread.
        autoPlayEnabled.value = AppSettings.autoPlay()
        privacyEnabled.value = AppSettings.privacy()
        pushEnabled.value = AppSettings.push()
        viewModelScope.launch {
            // 创建请求参数
            val params = HashMap<String, Any>().apply {
            }
            repository.fetchCenterInfo(params)
                .onSuccess { it ->
                    AppSettings.saveCenterInfo(it)
                    centerInfo.value = it
                }
                .onResult(needLoading = false) {
                }
        }
    }

    /**
     * 登录
     */
    fun loginByWeChat(code:String) {
        viewModelScope.launch {
            // 创建请求参数
            val params = HashMap<String, Any>().apply {
                put("code", code)
            }
            repository.weChatLogin(params)
                .onSuccess { it ->
                    AppSettings.saveLoginInfo(it, 0)
                }
                .onResult {
                    ToastUtil.showShort("登录失败")
                }
        }
    }


}
