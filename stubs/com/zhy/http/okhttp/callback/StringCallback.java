// Stand-in for okhttputils' StringCallback (com.zhy), written from this app's callers: hands the body
// as a String. Callers override either onResponse(String, int) or onResponse(Object, int).
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
