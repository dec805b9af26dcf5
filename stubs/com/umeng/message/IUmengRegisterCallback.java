package com.umeng.message;

/** Stand-in for the Umeng push registration callback, as the app implements it. */
public interface IUmengRegisterCallback {
    void onRegistered(String token);
}
