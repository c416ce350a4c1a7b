// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): the result codes in use, with the SDK's values.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ERROR_OPERATOR_UNKNOWN_FAIL = "600009";
    public static final String CODE_ERROR_USER_SWITCH = "700001";
}
