package com.huawei.hms.support.api.client;

/** Stand-in for an HMS pending result: hands its result to the callback that the app sets. */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
