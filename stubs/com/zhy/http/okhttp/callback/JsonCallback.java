// Stand-in for the JSON callback of this app's okhttputils build (com.zhy), written from its callers:
// parses the body with Gson into the class or type given to the constructor; without one, hands
// over the body as a String.
package com.zhy.http.okhttp.callback;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends Callback<T> {
    protected final Context context;
    private final Type type;

    public JsonCallback(Context context) {
        this(context, (Type) null);
    }

    public JsonCallback(Context context, Class<?> clazz) {
        this(context, (Type) clazz);
    }

    public JsonCallback(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        return type == null ? (T) body : (T) new Gson().fromJson(body, type);
    }
}
