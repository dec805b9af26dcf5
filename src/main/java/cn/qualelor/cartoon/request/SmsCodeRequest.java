/*
 * Int codes for the "type" of a phone code request. SMS_TYPE_TWO and FORGET_PWD_TYPE both equal 1,
 * so either one sends the same request.
 */
package cn.qualelor.cartoon.request;

/**
 * The "type" values of a phone code request: 0 for registering a new account, 1 when the code
 * confirms a password change, as the phone screens pass them on (InputPhoneMsg, ChangePwdActivity).
 */
public class SmsCodeRequest {
    public static final int SMS_TYPE_ONE = 0;
    public static final int SMS_TYPE_TWO = 1;
    public static final int FORGET_PWD_TYPE = 1;
}
