// Stand-in for okhttputils' Callback (com.zhy), written from this app's callers: parses the body on
// the network thread; the other steps run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public static final Callback NONE = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }
    };

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Told the HTTP status and message of an answer that is not a success, before onError. */
    public void getErrorCode(int code, String msg) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
    }
}
