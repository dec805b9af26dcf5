/*
 * Casts each string response and passes it to onSuccess with its id. Errors and onSuccess do
 * nothing here.
 */
package cn.qualelor.cartoon.common;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

final class StringResponseCallback extends StringCallback {
    @Override
    public void onResponse(Object response, int id) {
        onSuccess((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void onSuccess(String content, int id) {

    }
}
