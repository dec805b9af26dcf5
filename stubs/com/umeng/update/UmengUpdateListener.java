package com.umeng.update;

/** Stand-in for the Umeng update listener, as the app implements it. */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
