/*
 * Saves each non-null reply in the data manager's cache under the given type, with 13 and -1L as
 * the other arguments, then hands the same text to the fragment to render the recommend list.
 * Errors are ignored, so neither the cache nor the list changes.
 */
package cn.qualelor.cartoon.ui.cartoon;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Caches the response and shows the recommend list.
 */
class PropSendCallback extends StringCallback {

    private final CartoonDetailFragment detailFragment;
    private final int type;

    PropSendCallback(CartoonDetailFragment detailFragment, int type) {
        this.detailFragment = detailFragment;
        this.type = type;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        if (response != null) {
            detailFragment.appContext.getDataManager().saveCache(type, 13,
                    response, -1L);
            detailFragment.showRecommendList(response);
        }
    }
}
