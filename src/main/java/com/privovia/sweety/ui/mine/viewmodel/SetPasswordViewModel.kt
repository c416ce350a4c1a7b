/*
 * Sends a password change request built from the two entered passwords in viewModelScope and
 * signals success by setting passwordResult to true for observers.
 */
package com.privovia.sweety.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.SetRepository
import unnamed.onResult
import unnamed.onSuccess

class SetPasswordViewModel : BaseViewModel<SetRepository>() {
    private val _passwordResult = MutableLiveData<Boolean>()
    /**
     * Typed as LiveData so that only this class can post values, through _passwordResult.
     */
    val passwordResult: LiveData<Boolean> = _passwordResult


    /**
     * 设置密码
     */
    fun doCheck(etPassword1: String, etPassword2: String) {
        viewModelScope.launch {
            // 创建请求参数
            val params = HashMap<String, Any>().apply {
                put("oldPassword", "")
                // Both inputs go out exactly as typed; doCheck never compares them or checks
                // whether they are empty.
                put("newPassword", etPassword1)
                put("confirmPassword", etPassword2)
            }
            // passwordResult is only ever set to true; failures go to onResult, so no false
            // is posted.
            repository.changePassword(params)
                .onSuccess { it ->
                    _passwordResult.value=true
                }
                .onResult()
        }
    }


}
