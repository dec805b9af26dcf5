/*
 * Routes the novel area reply to HomeDataLoader.parseNovelArea after logging it. Errors only check
 * the network and give a non-null listener an empty onText, so that listener receives no list from
 * this request.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class NovelAreaCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;

    NovelAreaCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleNovelArea((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleNovelArea(String response, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        owner.parseNovelArea(response, callback);
    }
}
