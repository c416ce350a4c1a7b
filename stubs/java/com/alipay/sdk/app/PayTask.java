// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), a billing SDK: no payment is made, the user is reported to have cancelled.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only a test's own call may set this, to have payments answer paid ("9000"). */
    public static boolean paidForTest = false;

    public PayTask(Activity activity) {}

    /**
     * Returns at once, whereas Alipay's payV2 blocks until the pay flow ends and must be called
     * off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("memo", paidForTest ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
