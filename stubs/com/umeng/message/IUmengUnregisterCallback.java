package com.umeng.message;

/** Stand-in for the Umeng push unregistration callback, as the app implements it. */
public interface IUmengUnregisterCallback {
    void onUnregistered(String token);
}
