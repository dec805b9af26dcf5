/*
 * Takes the seven-group recommendation reply of loadMainRecommendWorks, logs it and lets
 * HomeDataLoader.parseMainRecommendWorks rebuild the shared list and refresh firstCount and
 * thirdCount. On error it runs the network check and gives a non-null listener an empty onText,
 * leaving the loader's list unchanged.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RecommendWorksCallback extends StringCallback {
    final HomeDataLoader owner;
    final StringListListener callback;

    RecommendWorksCallback(HomeDataLoader owner, StringListListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Cached data may already have been delivered; this delivery replaces it in the loader's
        // shared list.
        handleRecommendWorks((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        if (callback!=null){
            callback.onText("");
        }
    }

    public void handleRecommendWorks(String response, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), response);
        owner.parseMainRecommendWorks(response, callback);
    }
}
