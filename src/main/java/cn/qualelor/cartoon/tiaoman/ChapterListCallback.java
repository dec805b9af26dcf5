/*
 * Receives the chapter-list response as a string and parses it with Gson into a BaseBean of
 * CartoonChapterObj. It caches the re-serialized data, then passes the CDN base, lock mode and
 * praise info to the adapter. The activity's chapterList is refilled in place and reversed when
 * toRead is set. A background task then copies the list to local storage, and the list is redrawn
 * and scrolled to the current chapter.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 章节列表请求回调
 */
class ChapterListCallback extends StringCallback {
    final TiaomanChapterActivity activity;

    ChapterListCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleChapterResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (!NetworkUtils.checkNetwork(activity)) {
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    public void handleChapterResponse(String response, int status) {
        Gson gson = new Gson();
        try {
            BaseBean<CartoonChapterObj> baseBean = gson.fromJson(response, new ChapterListTypeToken(this).getType());
            CartoonChapterObj chapterObject = baseBean.getData();
            // A response without data leaves the cache, list and adapter untouched.
            if (chapterObject == null) return;

            CacheManager cacheManager = activity.appContext.getDataManager();
            String testJson = new Gson().toJson(chapterObject);
            // The chapter data is cached under the book id before the UI changes, with 2 and 120
            // passed through to the cache manager.
            cacheManager.saveCache(activity.bookId, 1 + 1, testJson, 120);

            if (chapterObject != null) {
                activity.chapterAdapter.setImageBaseUrl(chapterObject.getCdn());

                int lockType = chapterObject.getLock_type();
                activity.chapterAdapter.setLockMode(lockType);
                activity.chapterAdapter.setPraisedIds(chapterObject.getPraise_info());

                if (activity.chapterList != null) {
                    // Clearing and refilling keeps the same list object that the adapter calls and
                    // the prefetch task read through the activity.
                    activity.chapterList.clear();
                    if (chapterObject.getData() != null) {
                        activity.chapterList.addAll(chapterObject.getData());
                    }

                    if (activity.bookDetail != null) {
                        activity.bookDetail.setChapterList(activity.chapterList);
                    }

                    if (activity.toRead) {
                        // The reversal runs after bookDetail has been given the list and before
                        // the adapter receives it.
                        Collections.reverse(activity.chapterList);
                    }

                    activity.chapterAdapter.setChapters(activity.chapterList);

                    // 后台逐条处理章节列表
                    new Thread(new ChapterPrefetchTask(this)).start();
                }

                // The notify and scroll steps run whenever data was present, even if chapterList
                // is null.
                activity.chapterAdapter.notifyDataSetChanged();
                activity.scrollToCurrent();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, and the screen keeps its previous list.
            e.printStackTrace();
        }
    }


}
