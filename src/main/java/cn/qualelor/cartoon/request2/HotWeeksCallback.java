/*
 * Logs the weekly ranking reply and passes it to HomeDataLoader.parseHotWeeks, which parses it,
 * caches it and notifies the listener. A failed request triggers the loader's network check and,
 * when a listener exists, an onText call with an empty string in place of a list.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class HotWeeksCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;
    HotWeeksCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleHotWeeks((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleHotWeeks(String response, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        owner.parseHotWeeks(response, callback);
    }
}
