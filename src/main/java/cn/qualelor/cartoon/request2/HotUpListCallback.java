/*
 * Carries the rising list reply to HomeDataLoader.parseHotUpList after logging it, so parsing,
 * caching and delivery stay in the loader. On failure it runs the loader's network check and sends
 * a non-null listener an empty text through onText instead of a list.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class HotUpListCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;
    HotUpListCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onResponse(Object response, int id) {
        handleHotUpList((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleHotUpList(String response, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        owner.parseHotUpList(response, callback);
    }
}
