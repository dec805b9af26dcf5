/*
 * Handles the response to a chapter unlock request from BookChapterActivity. parseBody dismisses
 * the loading dialog and wraps the raw body in a Result with status 0, and onResult then parses
 * the data object into a LockChapterBean. Once parsing succeeds, it may show a toast and mark the
 * selected row unlocked, and it opens the captured chapter. The failure and success callbacks
 * close the loading dialog.
 */
package cn.qualelor.cartoon.ui.cartoon;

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

class UnlockChapterCallback extends com.d.http.client.JsonResponseHandler {
    final BookChapterActivity activity;
    /**
     * Captured when the request was made, these decide which chapter opens, while the row marked
     * unlocked comes from the activity's current selectedCount.
     */
    final CartoonBookChapterInfo chapter;
    final int position;

    UnlockChapterCallback(BookChapterActivity activity, CartoonBookChapterInfo chapter, int position) {
        this.activity = activity;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        this.activity.loadingDialog.dismiss();
        com.d.a.a.core.Result response = new com.d.a.a.core.Result();
        result.setRequest(result.getRequest());
        response.setResult((Object) body);
        response.setStatus(0);
        return response;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onResult(Object responseData, com.d.a.a.core.RequestData requestInfo) {
        try {
            String data = new JSONObject(responseData.toString()).getString("data");
            LockChapterBean response = (LockChapterBean) new Gson().fromJson(data, new UnlockChapterTypeToken(this).getType());
            // The toast needs is_reduce both present in the data object and equal to 1.
            if (new JSONObject(data).has("is_reduce") && response.getIs_reduce() == 1) {
                Toast.makeText(this.activity, "解锁成功", 0).show();
            }
            ArrayList<BookImageInfo> mBooks = response.getData();
            // With no images returned, the chapter opens without its lock state being touched.
            if (mBooks == null || mBooks.size() == 0) {
                this.activity.onChapterClick(this.activity.bookId, this.chapter.getCid(), this.position);
                return;
            }
            // An empty list skips the unlock mark, since selectedCount indexes it; only a locked
            // row is changed and the adapter refreshed.
            if (!(this.activity.getChapterList() == null || this.activity.getChapterList().size() == 0)) {
                CartoonBookChapterInfo chapterInfo = (CartoonBookChapterInfo) this.activity.getChapterList().get(this.activity.selectedCount);
                if (chapterInfo.getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
                    chapterInfo.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
                    this.activity.chapterAdapter.notifyDataSetChanged();
                }
            }
            this.activity.onChapterClick(this.activity.bookId, this.chapter.getCid(), this.position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
        this.activity.loadingDialog.dismiss();
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onCacheFlag(boolean fromCache, com.d.a.a.core.RequestData request) {
    }
}
