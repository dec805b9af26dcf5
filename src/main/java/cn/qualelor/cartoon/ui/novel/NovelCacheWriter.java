/*
 * Writes the raw response body into cacheStore under the book id and key 3 with 120L as the last
 * argument. NovelInfoLoadTask reads from this same key.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

/** 小说信息缓存写入回调 */
class NovelCacheWriter implements ApiRequest.OnRawResponseListener {
    final NovelDetailFragment novelFragment;

    NovelCacheWriter(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onRawResponse(String responseBody) {
        novelFragment.cacheStore.saveCache(Integer.parseInt(novelFragment.bookId), 3, responseBody, 120l);
    }
}
