/*
 * initAuth creates the SDK helper and stores it in helper. setAuthUIConfig, addCustomView and
 * showLogin all go through that field, so before initAuth they do nothing. showLogin stores the
 * fallback in onOtherLogin and then requests a token. The listener either passes the token to
 * onLoginSuccess, or closes the page and runs onLoginFail followed by the fallback.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/** One-tap login over the number-auth SDK; when it cannot give a token, the caller's other login takes over. */
object LoginSdk {
    private var helper: PhoneNumberAuthHelper? = null
    private var onOtherLogin: (() -> Unit)? = null

    fun initAuth(
        activity: Activity,
        secret: String,
        onLoginSuccess: (token: String) -> Unit,
        onLoginFail: () -> Unit,
        onOtherSmsLogin: () -> Unit
    ) {
        val auth = PhoneNumberAuthHelper.getInstance(activity.applicationContext, object : TokenResultListener {
            override fun onTokenSuccess(result: String?) {
                val ret = result?.let { TokenRet.fromJson(it) } ?: return
                // Only CODE_SUCCESS counts; any other result reaching this method is ignored, and
                // a missing token becomes an empty string.
                if (ret.code == ResultCode.CODE_SUCCESS) {
                    helper?.quitLoginPage()
                    onLoginSuccess(ret.token ?: "")
                }
            }

            override fun onTokenFailed(result: String?) {
                helper?.quitLoginPage()
                onLoginFail()
                onOtherLogin?.invoke()
                // Cleared after use, so a single showLogin runs its fallback at most once.
                onOtherLogin = null
            }
        })
        auth.setAuthSDKInfo(secret)
        // The switch-account code closes the one-tap page and hands over to SMS login instead.
        auth.setUIClickListener { code, _, _ ->
            if (code == ResultCode.CODE_ERROR_USER_SWITCH) {
                auth.quitLoginPage()
                onOtherSmsLogin()
            }
        }
        helper = auth
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
        helper?.setAuthUIConfig(config)
    }

    fun addCustomView(config: AuthRegisterViewConfig, clickView: View, onClick: () -> Unit) {
        clickView.setOnClickListener { onClick() }
        helper?.addAuthRegistViewConfig("custom_view", config)
    }

    /** Opens the one-tap page; onOtherLogin runs if no token can be had. */
    fun showLogin(activity: Activity, onOtherLogin: () -> Unit) {
        this.onOtherLogin = onOtherLogin
        // The second argument is the token request's timeout in milliseconds.
        helper?.getLoginToken(activity, 5000)
    }
}
