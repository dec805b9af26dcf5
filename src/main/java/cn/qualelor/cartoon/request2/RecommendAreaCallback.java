/*
 * Handles the group 1 request from loadFirstRecommend: it logs the reply and hands it to
 * HomeDataLoader.parseRecommendArea, which also updates firstCount for later show counters. On
 * error it checks the network and sends a non-null listener an empty onText.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RecommendAreaCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;
    RecommendAreaCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRecommendArea((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback != null) {
            callback.onText("");
        }
    }

    public void handleRecommendArea(String response, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        owner.parseRecommendArea(response, callback);
    }
}
