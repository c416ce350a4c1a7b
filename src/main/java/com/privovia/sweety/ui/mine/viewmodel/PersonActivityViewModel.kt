/*
 * Both actions run the same steps through leave, each with its own LiveData and repository call;
 * the two getters expose those LiveData read-only.
 */
package com.privovia.sweety.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.net.ApiResult
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.SetRepository
import unnamed.onResult
import unnamed.onSuccess

/** Logout and account cancellation: the server first, then the local login is cleared. */
class PersonActivityViewModel : BaseViewModel<SetRepository>() {
    private val logoutData = MutableLiveData<Boolean>()
    private val cancelAccountData = MutableLiveData<Boolean>()

    fun getLogoutLiveData(): LiveData<Boolean> = logoutData

    fun getCancelAccountLiveData(): LiveData<Boolean> = cancelAccountData

    /**
     * logout and cancelAccount differ only in the call and the LiveData they pass to leave.
     */
    fun logout(onDone: () -> Unit) = leave(logoutData, onDone) { repository.logout() }

    fun cancelAccount(onDone: () -> Unit) = leave(cancelAccountData, onDone) { repository.cancelAccount() }

    /**
     * Inside onSuccess the login is cleared before true is posted and onDone runs, so both already
     * see the user logged out.
     */
    private fun leave(data: MutableLiveData<Boolean>, onDone: () -> Unit, call: suspend () -> ApiResult<Any>) {
        viewModelScope.launch {
            call().onSuccess {
                AppSettings.clearLogin()
                data.value = true
                onDone()
            }.onResult()
        }
    }
}
