/*
 * Handles the reply to a chapter unlock request from the detail activity. parseBody wraps the raw
 * body in a new Result with status 0. onResult reads the body's data field, parses it into a
 * LockChapterBean through LockChapterTypeToken3, updates the cached chapter when is_reduce is 1,
 * and opens the reader at the chapter and index given to the constructor. onSuccess only logs the
 * status and message; the other callbacks do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.helper.AppConstants;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockChapterCallback2 extends com.d.http.client.JsonResponseHandler {
    final TiaomanNewDetailActivity activity;
    /**
     * The chapter and index to open come from the constructor, while the lock-type update uses the
     * activity's chapterPos.
     */
    final CartoonBookChapterInfo chapterInfo;
    final int chapterIndex;

    UnlockChapterCallback2(TiaomanNewDetailActivity activity, CartoonBookChapterInfo chapterInfo, int chapterIndex) {
        super();
        this.activity = activity;
        this.chapterInfo = chapterInfo;
        this.chapterIndex = chapterIndex;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result requestResult)
            throws Exception {
        com.d.a.a.core.Result localResult = new com.d.a.a.core.Result();
        requestResult.setRequest(requestResult.getRequest());
        // The raw body string becomes the result object, and status 0 is set on the new Result.
        localResult.setResult((Object) body);
        localResult.setStatus(0);
        return localResult;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }


    @Override
    public void onResult(Object result, com.d.a.a.core.RequestData requestData) {
        try {
            JSONObject object = new JSONObject(result.toString());
            // A missing data key throws JSONException, which is caught below, so the reader is not
            // opened.
            String data = object.getString("data");
            LockChapterBean lockChapterBean = new Gson().fromJson(data,
                    new LockChapterTypeToken3(this).getType());
            ArrayList<BookImageInfo> imageInfos = lockChapterBean.getData();

            // Only when is_reduce is 1 and the detail holds a chapter at chapterPos is that
            // chapter set to lock type VALUE_3_O, with a success toast, as after a purchase in
            // ChapterUnlockListener.
            if (lockChapterBean.getIs_reduce() == 1 && activity.bookDetail != null && activity.bookDetail.getChapterList() != null && activity.chapterPos < activity.bookDetail.getChapterList().size()
                    && activity.bookDetail.getChapterList().get(activity.chapterPos) != null) {
                activity.bookDetail.getChapterList().get(activity.chapterPos).setLock_type(AppConstants.VALUE_3_O);
                Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
            }

            // The reader opens whether or not the bean carries images.
            if (imageInfos == null || imageInfos.size() == 0) {
                activity.openReader(activity.bookId, chapterInfo.getCid(), chapterIndex);
            } else {
                activity.openReader(activity.bookId, chapterInfo.getCid(), chapterIndex);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
        Logger.logErrorWithTag("error", result.getStatus() + result.getMessage());
    }


    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onCacheFlag(boolean result, com.d.a.a.core.RequestData requestData) {

    }

}
