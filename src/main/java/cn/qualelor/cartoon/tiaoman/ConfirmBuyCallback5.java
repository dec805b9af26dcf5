/*
 * Handles the result of a chapter purchase from the detail activity. A data result marks the
 * chapter at activity.chapterPos as bought and opens the reader at the first chapter id in the
 * response. An onSuccess result with status 23 does the same but takes the id from the activity's
 * selectedChapterIds, and only if that list has any entries.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.http.DataRequest;

import java.util.ArrayList;

class ConfirmBuyCallback5 implements DataRequest.ResultListener {
    final TiaomanNewDetailActivity activity;
    ConfirmBuyCallback5(TiaomanNewDetailActivity a) { activity = a; }

    @Override
    public void onData(Object data, String message,
                       int status, int responseCode, int totalCount) {
        ConfirmBuyChapterBean bean = (ConfirmBuyChapterBean) data;
        ArrayList<Integer> cids = bean.getCid();
        activity.chapterList.get(activity.chapterPos).setLock_type(AppConstants.LOCK_TYPE_BOUGHT);
        // The response must list at least one chapter id; the first one is the chapter opened, at
        // the activity's pageIndex.
        int id = cids.get(0);
        activity.openReader(activity.bookId, id, activity.pageIndex);
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        if (result != null) {
            if (result.getStatus() == 23) {
                activity.chapterList.get(activity.chapterPos).setLock_type(AppConstants.LOCK_TYPE_BOUGHT);
                if (activity.selectedChapterIds != null && activity.selectedChapterIds.size() > 0) {
                    int id = activity.selectedChapterIds.get(0);
                    activity.openReader(activity.bookId, id, activity.pageIndex);
                }
            }
            // Logged for every non-null result, status 23 included.
            Log.e("error", result.getStatus() + result.getMessage());
        }
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }
}
