// Stand-in for okhttputils' RequestCall (com.zhy), written from this app's callers: runs the built
// request on the shared OkHttpClient and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final Exception buildError;
    private final int id;
    private Call call;

    public RequestCall(Request request, Exception buildError, int id) {
        this.request = request;
        this.buildError = buildError;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final Callback cb = callback != null ? callback : Callback.NONE;
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        if (request == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(null, buildError, id);
                    cb.onAfter(id);
                }
            });
            return;
        }
        // onBefore is posted to the main thread, so it runs only after execute has returned. In
        // okhttputils, execute calls onBefore directly on the calling thread, before the call is
        // queued.
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request, id);
            }
        });
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(main, cb, c, e, id);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(main, cb, c, new IOException("Canceled"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        final String msg = response.message();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                cb.getErrorCode(code, msg);
                            }
                        });
                        fail(main, cb, c, new IOException("request failed, response's code is : " + response.code()), id);
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(main, cb, c, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void fail(Handler main, final Callback cb, final Call c, final Exception e, final int id) {
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(c, e, id);
                cb.onAfter(id);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
