/*
 * Runs each login request in viewModelScope and, on success, hands the reply to AppSettings with a
 * number that tells how the user logged in: 1 for SMS, 0 for WeChat and 2 for one-tap.
 */
package com.privovia.sweety.ui.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.SetRepository
import unnamed.onResult
import unnamed.onSuccess

/** Login by SMS code, WeChat or one-tap; a login is kept in [AppSettings], which posts the login event. */
class LoginActivityViewModel : BaseViewModel<SetRepository>() {
    /**
     * onSent is passed to onSuccess, and no failure handler is given to onResult.
     */
    fun sendSmsCode(phone: String, onSent: () -> Unit) {
        viewModelScope.launch {
            repository.sendSmsCode(hashMapOf("phone" to phone)).onSuccess { onSent() }.onResult()
        }
    }

    fun smsLogin(phone: String, code: String) {
        viewModelScope.launch {
            repository.smsLogin(hashMapOf("phone" to phone, "code" to code))
                .onSuccess { AppSettings.saveLoginInfo(it, 1) }
                .onResult()
        }
    }

    /**
     * WeChat and one-tap logins show a failure toast, while SMS login gives onResult no handler.
     */
    fun weChatLogin(code: String) {
        viewModelScope.launch {
            repository.weChatLogin(hashMapOf("code" to code))
                .onSuccess { AppSettings.saveLoginInfo(it, 0) }
                .onResult { ToastUtil.showShort("登录失败") }
        }
    }

    fun oneKeyLogin(token: String) {
        viewModelScope.launch {
            repository.oneClickLogin(hashMapOf("AccessToken" to token))
                .onSuccess { AppSettings.saveLoginInfo(it, 2) }
                .onResult { ToastUtil.showShort("登录失败") }
        }
    }
}
