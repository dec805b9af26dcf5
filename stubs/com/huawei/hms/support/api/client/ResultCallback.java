package com.huawei.hms.support.api.client;

/** Stand-in for the HMS result callback, as the app implements it. */
public interface ResultCallback<R> {
    void onResult(R result);
}
