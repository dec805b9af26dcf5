/*
 * Stores the raw response body in the API cache under the numeric book id, slot 3, with 120L as
 * the last argument.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class CacheWriteCallback implements ApiRequest.OnRawResponseListener {
    final NovelNewDetailActivity activity;

    CacheWriteCallback(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRawResponse(String raw) {
        // mBookId must parse as an int, or parseInt throws before anything is cached.
        activity.apiService.saveCache(Integer.parseInt(activity.mBookId), 3, raw, 120L);
    }
}
