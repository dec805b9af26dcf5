/*
 * Stores the raw novel info response in catalogCache under the book id and slot 3, the entry
 * NovelInfoLoadTask2 reads back.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class CacheSaveCallback implements ApiRequest.OnRawResponseListener {
    final NovelDetailActivity activity;

    CacheSaveCallback(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRawResponse(String raw) {
        // bookId must parse as an integer, or parseInt throws.
        activity.catalogCache.saveCache(Integer.parseInt(activity.bookId), 3, raw, 120L);
    }
}
