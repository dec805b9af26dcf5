/*
 * Loads a novel's details off the main thread. doInBackground reads cached JSON for the activity's
 * book id. onPostExecute then runs on the main thread. It either shows the parsed NovelInfo and
 * refreshes the collect state or, when nothing came back, falls back to loadNovelInfo.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.qualelor.cartoon.qcbean.NovelInfo;

import com.google.gson.Gson;

class NovelDetailLoadTask extends AsyncTask<Void, Integer, String> {
    final NovelNewDetailActivity activity;

    NovelDetailLoadTask(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchNovelJson(params);
    }

    @Override
    protected void onPostExecute(String result) {
        applyNovelInfo(result);
    }

    /**
     * Returns the JSON text for bookId; a non-numeric
     * bookId throws.
     */
    protected String fetchNovelJson(Void[] params) {
        return activity.apiService.getCache(Integer.parseInt(activity.mBookId),
                3);
    }

    protected void applyNovelInfo(String jsonUrl) {
        if (!TextUtils.isEmpty(jsonUrl)) {
            activity.NO_OFREQUEST++;
            NovelInfo info = new Gson().fromJson(jsonUrl,
                    NovelInfo.class);
            // If Gson yields null, nothing is displayed, but the collect state is still refreshed.
            if (null != info) {
                activity.showNovelInfo(info, false);
            }
            activity.refreshCollectState();
        } else {
            // Both null and empty text take this path.
            activity.loadNovelInfo();
        }
    }
}
