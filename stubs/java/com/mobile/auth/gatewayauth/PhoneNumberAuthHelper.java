// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): no carrier login is available, so every request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The secret is ignored here, while the Aliyun SDK keeps it to authenticate its requests.
     */
    public void setAuthSDKInfo(String secret) {
    }

    /**
     * The Aliyun SDK applies this config to its auth page; this stub drops it.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** No auth page is shown here; only a test's own call taps its switch-account button. */
    public void switchAccountForTest(Context context) {
        uiClickListener.onClick(ResultCode.CODE_ERROR_USER_SWITCH, context, "{}");
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    /** The missing carrier is reported once, by the token request that follows. */
    public void checkEnvAvailable(int type) {
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void quitLoginPage() {
    }

    private void fail() {
        TokenResultListener l = listener;
        String json = "{\"code\":\"" + ResultCode.CODE_ERROR_OPERATOR_UNKNOWN_FAIL + "\",\"msg\":\"无法判运营商\"}";
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(json));
    }
}
