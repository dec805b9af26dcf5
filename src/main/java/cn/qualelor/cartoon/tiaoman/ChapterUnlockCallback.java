/*
 * Handles the response to a chapter unlock request and then opens the reader. parseBody wraps the
 * raw body unchanged in a new Result with status 0. onResult later reads that body as JSON and
 * parses its data string with Gson into a LockChapterBean. It marks the tapped row unlocked when
 * is_reduce is 1, then picks the reader entry point depending on whether an image list came back.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;
import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.helper.AppConstants;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 章节解锁响应回调 */
class ChapterUnlockCallback extends com.d.http.client.JsonResponseHandler {
    final TiaomanChapterActivity activity;
    /**
     * The requested chapter and its end-counted index are fixed at construction, so the reader
     * opens the chapter this request was made for.
     */
    final CartoonBookChapterInfo chapterInfo;
    final int chapterIndex;

    ChapterUnlockCallback(TiaomanChapterActivity activity, CartoonBookChapterInfo chapterInfo, int chapterIndex) {
        this.activity = activity;
        this.chapterInfo = chapterInfo;
        this.chapterIndex = chapterIndex;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        // The body is stored as a plain string; JSON parsing waits until onResult.
        com.d.a.a.core.Result res = new com.d.a.a.core.Result();
        result.setRequest(result.getRequest());
        res.setResult((Object) body);
        res.setStatus(0);
        return res;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object result, com.d.a.a.core.RequestData requestData) {
        try {
            JSONObject obj = new JSONObject(result.toString());
            // A missing data field throws JSONException. That exception is only printed, so no row
            // is marked and no reader opens.
            String data_str = obj.getString("data");
            Gson gson = new Gson();
            LockChapterBean lockChapterBean = gson.fromJson(data_str, new ChapterUnlockTypeToken(this).getType());
            ArrayList<BookImageInfo> bookImageInfos = lockChapterBean.getData();

            if (lockChapterBean.getIs_reduce() == 1) {
                // The row to mark is located through spareCounter, which the item click set to the
                // tapped position.
                CartoonBookChapterInfo currentChapter = activity.chapterList.get(activity.spareCounter);
                currentChapter.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
                activity.chapterAdapter.notifyDataSetChanged();
                Toast.makeText(activity.mThis, "解锁成功", Toast.LENGTH_SHORT).show();
            }

            // With no image list, the reader loads the chapter by its cid; otherwise it receives
            // the whole chapterInfo.
            if (bookImageInfos == null || bookImageInfos.size() == 0) {
                activity.startReader(activity.bookId, chapterInfo.getCid(), chapterIndex);
            } else {
                activity.startReaderWithChapter(activity.bookId, chapterInfo, chapterIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean hasCache, com.d.a.a.core.RequestData requestData) {
    }
}
