package com.umeng.qq.tencent;

/** Stand-in for a QQ sign-in error, with the fields that the app reads. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

}
