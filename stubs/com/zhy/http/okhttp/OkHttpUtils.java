// Stand-in for okhttputils' OkHttpUtils (com.zhy), written from this app's callers: holds the one
// OkHttpClient (initClient), starts GET and form POST builders, posts callbacks to the main thread
// and cancels requests by tag. Real HTTP through OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.internal.Version;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            // In this stub every call replaces the instance; okhttputils keeps the first one and
            // ignores later clients.
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A GET whose parameters are never signed (plain downloads by full URL). */
    public static GetBuilder get(boolean signable) {
        GetBuilder builder = new GetBuilder();
        builder.signable = signable;
        return builder;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The User-Agent that the HTTP client sends. */
    public static String getUserAgent() {
        return Version.userAgent();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
