package com.umeng.qq.tencent;

/** Stand-in for the QQ sign-in listener, as the app implements it. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
