/*
 * Handles the chapter response for the detail activity. It takes the data field out of the JSON
 * body, caches it under the book id in slot 4, and hands it to parseChapters. The other callbacks
 * do nothing, except that cache-flag notifications increment a counter.
 */
package cn.qualelor.cartoon.ui.novel;

import org.json.JSONObject;

class NovelDetailRequest extends com.d.http.client.JsonResponseHandler {
    final NovelNewDetailActivity activity;

    NovelDetailRequest(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        JSONObject jsonObject = new JSONObject(body);
        // getString throws if data is missing, so such a body updates neither the cache nor the
        // chapters.
        String data = jsonObject.getString("data");

        // The cache is written before parsing, so the stored copy exists even when parseChapters
        // then throws.
        activity.apiService.saveCache(Integer.parseInt(activity.mBookId), 4, data, 120L);
        activity.parseChapters(data);

        return null;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData data) {
    }

    @Override
    public void onResult(Object o, com.d.a.a.core.RequestData data) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData data) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData data) {
    }

    @Override
    public void onCacheFlag(boolean fromCache, com.d.a.a.core.RequestData data) {
        // Increments the activity's shared NO_OFREQUEST counter, which ReadCounterCallback also
        // increments in onFinish.
        activity.NO_OFREQUEST++;
    }
}
