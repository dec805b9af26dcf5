/*
 * Receives the home-page advertisement reply for HomeDataLoader.loadMainAdvertise and hands it
 * back to that loader, which parses it, caches it and notifies the group listener. On failure it
 * only runs the loader's network check, and the listener hears nothing from this request.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.GroupListener;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AdvertiseCallback extends StringCallback {
    final HomeDataLoader owner;
    final GroupListener callback;
    AdvertiseCallback(HomeDataLoader owner, GroupListener groupListener) {
        this.owner = owner;
        callback = groupListener;
    }

    @Override
    public void onResponse(Object responses, int id) {
        handleAdvertise((String) responses, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);

    }

    public void handleAdvertise(String responses, int id) {
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(), responses);
        owner.parseMainAdvertise(responses, callback);

    }
}
