/*
 * Turns a search-suggestion response into a list of strings for the listener. The FavoriteManager
 * reference is kept but not read here.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedList;

import okhttp3.Call;

class FavoriteQueryCallback extends StringCallback {
    final FavoriteManager manager;
    final StringListListener listener;

    FavoriteQueryCallback(FavoriteManager manager, StringListListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response, int id) {
        String url = (String) response;
        handleResponse(url, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure is reported as an empty text.
        if (listener != null) {
            listener.onText("");
        }
    }

    public void handleResponse(String url, int id){
        JsonUtils j = new JsonUtils();
        int code = j.getIntValue(url, "code");
        // A non-zero code produces no callback at all.
        if (code == 0) {
            String data = j.getStringValue(url, "data");
            if (!TextUtils.isEmpty(data)) {
                // With code 0, data is parsed as a string list and delivered through onList. Empty
                // data or a null parse result falls back to onText with an empty string.
                LinkedList<String> hotword = j.parseStringList(data);
                if (listener != null && hotword != null) {
                    listener.onList(hotword);
                    return;
                }
            }
            if (listener != null) {
                listener.onText("");
            }
        }
    }
}
