/*
 * Reads cached novel info for the detail activity off the main thread and applies it on the main
 * thread, falling back to a network load when nothing is cached.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.qualelor.cartoon.qcbean.NovelInfo;

import com.google.gson.Gson;

class NovelInfoLoadTask2 extends AsyncTask<Void, Void, String> {
    final NovelDetailActivity activity;

    NovelInfoLoadTask2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadNovelInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onNovelInfoLoaded(result);
    }

    protected String loadNovelInfo(Void... params) {
        // Reads slot 3 for the numeric book id, the entry that CacheSaveCallback writes.
        return activity.catalogCache.getCache(Integer.parseInt(activity.bookId), 3);
    }

    protected void onNovelInfoLoaded(String cached) {
        // A cache hit counts as one finished load; the cached text is then parsed and applied with
        // the false flag before the collect state is refreshed.
        if (!TextUtils.isEmpty(cached)) {
            activity.pendingLoads++;
            activity.dismissLoadingIfDone();
            // Malformed cached JSON makes Gson throw here.
            NovelInfo info = new Gson().fromJson(cached, NovelInfo.class);
            if (info != null) {
                activity.applyNovelInfo(info, false);
            }
            activity.refreshCollectState();
            return;
        }
        // A null or empty cache goes to the activity's network load instead.
        activity.loadNovelInfo();
    }
}
