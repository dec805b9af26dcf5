package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Forwards the weekly hot list response. On error the listener receives an empty text.
 */
class HotWeeksCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;
    HotWeeksCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int arg1) {
        handleHotWeeks((String) response, arg1);
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleHotWeeks(String response, int arg1) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        // This is cached only when the nested data.data is non-empty.
        owner.parseHotWeeks(response, callback);
    }
}
