/*
 * Integer result codes for the Huawei sign-in flow: zero for success, -1000 to -1007 for specific
 * local failures, and 999 for a generic error.
 */
package cn.qualelor.cartoon.ui.login.huaweisignin;

public class LoginResultCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_CLIENT_NOT_CONNECTED = -1000;
    public static final int ERROR_SIGN_IN_CANCELLED = -1001;
    public static final int ERROR_RESULT_NULL = -1002;
    public static final int ERROR_STATUS_NULL = -1003;
    public static final int ERROR_SIGN_OUT_FAILED = -1004;
    public static final int ERROR_TIMEOUT = -1005;
    public static final int ERROR_NETWORK = -1006;
    public static final int ERROR_ACCOUNT_INVALID = -1007;
    public static final int ERROR_GENERIC = 999;
}
