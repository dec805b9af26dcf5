/*
 * Completes a chapter purchase. On either path it marks the row at spareCounter unlocked,
 * refreshes the adapter and opens the reader at spareIndex with a single chapter id.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;

/** 确认购买章节回调 */
class ConfirmBuyCallback implements DataRequest.ResultListener {
    final TiaomanChapterActivity activity;

    ConfirmBuyCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String event, int type, int sub, int id) {
        ConfirmBuyChapterBean confirmBuyChapterBean = (ConfirmBuyChapterBean) data;
        // Only the first cid is opened, even when several come back; an empty cid list throws
        // IndexOutOfBoundsException.
        ArrayList<Integer> cidList = confirmBuyChapterBean.getCid();
        CartoonBookChapterInfo chapterInfo = activity.chapterList.get(activity.spareCounter);
        chapterInfo.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
        activity.chapterAdapter.notifyDataSetChanged();
        activity.startReader(activity.bookId, cidList.get(0), activity.spareIndex);
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        // A result with status 23 takes the same unlock-and-open steps. It reads the chapter id
        // from the activity's cidList and opens it only when that list is non-empty.
        if (result != null && result.getStatus() == 23) {
            CartoonBookChapterInfo chapterInfo = activity.chapterList.get(activity.spareCounter);
            chapterInfo.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
            activity.chapterAdapter.notifyDataSetChanged();
            if (activity.cidList != null && activity.cidList.size() > 0) {
                activity.startReader(activity.bookId, activity.cidList.get(0), activity.spareIndex);
            }
        }
        if (result != null) {
            // Every non-null result is logged, including status 23.
            Log.e("error", result.getStatus() + result.getMessage());
        }
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }
}
