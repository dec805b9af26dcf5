/*
 * Completes a chapter purchase for TiaomanDetailFragment: on either result path it marks the
 * chapter at chapterPos as unlocked, refreshes the chapter adapter and opens the reader at the
 * first purchased chapter id. onData takes the ids from the returned ConfirmBuyChapterBean, while
 * onSuccess acts only for status 23 and reads the fragment's own chapterIds list.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.http.DataRequest;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;

class BuyChapterCallback implements DataRequest.ResultListener {
    final TiaomanDetailFragment detailFragment;

    BuyChapterCallback(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void onData(Object data, String rawText, int errorCode, int source, int id) {
        ConfirmBuyChapterBean buyBean = (ConfirmBuyChapterBean) data;
        if (buyBean == null) {
            return;
        }
        // The chapter is unlocked before the id list is checked, so an empty cid list still
        // updates the row but opens no reader.
        ArrayList<Integer> chapterIds = buyBean.getCid();
        ((CartoonBookChapterInfo) detailFragment.chapterList.get(detailFragment.chapterPos)).setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
        detailFragment.detailAdapter.notifyDataSetChanged();
        if (chapterIds != null && chapterIds.size() > 0) {
            detailFragment.openReader(detailFragment.bookId, chapterIds.get(0).intValue(), detailFragment.selectedCount);
        }
    }

    @Override
    public void onSuccess(Result result) {
        if (result != null && result.getStatus() == 23) {
            ((CartoonBookChapterInfo) detailFragment.chapterList.get(detailFragment.chapterPos)).setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
            detailFragment.detailAdapter.notifyDataSetChanged();
            if (detailFragment.chapterIds != null && detailFragment.chapterIds.size() > 0) {
                detailFragment.openReader(detailFragment.bookId, detailFragment.chapterIds.get(0).intValue(), detailFragment.selectedCount);
            }
        }
        // Every non-null result is logged, the status 23 case included.
        if (result != null) {
            Log.e("error", result.getStatus() + result.getMessage());
        }
    }

    @Override
    public void onCancel(RequestData requestData) {
    }
}
