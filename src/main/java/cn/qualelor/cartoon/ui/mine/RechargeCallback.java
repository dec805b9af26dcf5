/*
 * Response handler whose only work is in parseBody. When the body's code is 0 and its data is
 * non-empty, it caches the data under a key built from "getrecharge" and the user id, then passes
 * it to the fragment's showScoreInfo. The lifecycle callbacks are all empty.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

class RechargeCallback extends com.d.http.client.JsonResponseHandler {
    final FragmentMineNew fragment;

    RechargeCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onResult(Object response, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onCacheFlag(boolean cache, com.d.a.a.core.RequestData request) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String mEntity, com.d.a.a.core.Result result)
            throws Exception {
        // Every path returns this null value; the effect of parsing lies in the fragment updates.
        com.d.a.a.core.Result mResult = null;
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(mEntity, "code");
        if (code == 0) {
            String getrecharge = jsonUtils.getStringValue(mEntity, "data");
            if (!TextUtils.isEmpty(getrecharge)) {
                // Caching comes before display, e.g. user id 42 stores under getrecharge42, so the
                // cached copy matches what showScoreInfo receives.
                fragment.cacheManager.put("getrecharge"
                        + fragment.appContext.getUserId(), getrecharge);
                fragment.showScoreInfo(jsonUtils, getrecharge);
            }
        }
        return mResult;
    }
}
