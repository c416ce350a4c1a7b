/*
 * Sends an SMS code and binds a phone number, exposing each success as a read-only LiveData that
 * only ever receives true.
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

class BindMobileViewModel : BaseViewModel<SetRepository>() {
    /**
     * The mutable holders stay private, and the getters hand out only the LiveData view.
     */
    private val bindSuccess = MutableLiveData<Boolean>()
    private val sendCodeSuccess = MutableLiveData<Boolean>()

    fun getBindSuccessData(): LiveData<Boolean> = bindSuccess

    fun getSendCodeSuccessData(): LiveData<Boolean> = sendCodeSuccess

    fun sendCode(phone: String) {
        viewModelScope.launch {
            // value is set directly because viewModelScope resumes on the main thread.
            repository.sendSmsCode(hashMapOf("phone" to phone)).onSuccess { sendCodeSuccess.value = true }.onResult()
        }
    }

    fun bindMobile(phone: String, code: String) {
        viewModelScope.launch {
            repository.bindMobile(hashMapOf("phone" to phone, "code" to code)).onSuccess { bindSuccess.value = true }.onResult()
        }
    }
}
