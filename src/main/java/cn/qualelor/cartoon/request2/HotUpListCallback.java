package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Forwards the rising list response. On error the listener receives an empty text.
 */
class HotUpListCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;
    HotUpListCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onResponse(Object response, int arg1) {
        handleHotUpList((String) response, arg1);
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleHotUpList(String response, int arg1) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        // The parse writes to the cache without a null check, so the loader must have been built
        // with a cache.
        owner.parseHotUpList(response, callback);
    }
}
