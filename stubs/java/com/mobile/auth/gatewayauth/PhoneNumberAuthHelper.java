// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): no carrier login is available, so every request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void checkEnvAvailable(int type) {
        fail();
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
