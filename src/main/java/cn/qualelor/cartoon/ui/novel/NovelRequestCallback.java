/*
 * Handles the chapter catalogue response. parseBody caches the response's "data" string under the
 * book id and key 4, then passes it to parseCatalog. onCacheFlag increments pendingRequests and
 * dismisses loading. The other callbacks are empty.
 */
package cn.qualelor.cartoon.ui.novel;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.json.JSONObject;

/** 小说目录请求回调 */
class NovelRequestCallback extends JsonResponseHandler {
    final NovelDetailFragment novelFragment;

    NovelRequestCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onResult(Object result, RequestData requestData) {
    }

    @Override
    public void onStart(RequestData requestData) {
    }

    @Override
    public void onSuccess(Result result, RequestData requestData) {
    }

    @Override
    public void onFailure(Result result, RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean fromCache, RequestData requestData) {
        // This is the only place in this handler that touches pendingRequests.
        novelFragment.pendingRequests++;
        novelFragment.dismissLoading();
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        JSONObject rootObject = new JSONObject(body);
        // getString throws JSONException when "data" is missing, so nothing is cached or parsed in
        // that case.
        String dataObject = rootObject.getString("data");
        // The data is cached before parsing, so it stays cached even if parseCatalog throws.
        novelFragment.cacheStore.saveCache(Integer.parseInt(novelFragment.bookId), 4, dataObject, 120L);
        novelFragment.parseCatalog(dataObject);
        // Null is returned because all the work is done here; no Result is built from the body.
        return null;
    }
}
