/*
 * Reads cached novel info for the book on a background thread. A non-empty cache entry is parsed
 * with Gson and bound at once. Otherwise the fragment loads the info through loadNovelInfo.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.qualelor.cartoon.qcbean.NovelInfo;

import com.google.gson.Gson;

/** 小说信息加载任务（先读缓存，缓存为空时请求网络） */
class NovelInfoLoadTask extends AsyncTask<Void, Void, String> {
    final NovelDetailFragment novelFragment;

    NovelInfoLoadTask(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Reads book id and key 3, the same slot NovelCacheWriter fills.
        return novelFragment.cacheStore.getCache(Integer.parseInt(novelFragment.bookId), 3);
    }

    @Override
    protected void onPostExecute(String result) {
        // A cache hit does the same pendingRequests increment and dismissLoading that
        // NovelCacheCallback does, because loadNovelInfo is not called on this path.
        if (!TextUtils.isEmpty(result)) {
            novelFragment.pendingRequests++;
            novelFragment.dismissLoading();
            NovelInfo detailInfo = new Gson().fromJson(result, NovelInfo.class);
            if (detailInfo != null) {
                novelFragment.bindNovelInfo(detailInfo, false);
            }
            // refreshCollectState runs even when the cached JSON parses to null.
            novelFragment.refreshCollectState();
        } else {
            novelFragment.loadNovelInfo();
        }
    }
}
