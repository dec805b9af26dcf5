/*
 * Handles the confirm-purchase response for a chapter: onData opens TiaomanReadActivity for the
 * owner's current chapterInfo, and onSuccess only logs the status and message.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.http.DataRequest;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class ConfirmBuyCallback4 implements DataRequest.ResultListener {

    final DownloadChapterFragment owner;

    ConfirmBuyCallback4(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onData(Object data, String message, int status, int from, int what) {
        ConfirmBuyChapterBean confirmBuyChapterBean = (ConfirmBuyChapterBean) data;

        confirmBuyChapterBean.getCid();
        // The read screen is built from owner.chapterInfo and owner.pageName, not from the
        // response bean, so these fields must already be set when this response arrives.
        TiaomanReadActivity.start(owner.chapterInfo.getBookid(), owner.chapterInfo.getCar_number(), 0, true, owner.getContext(), owner.chapterInfo.getTitle(),owner.pageName + owner.chapterInfo.getThumb_rank(), null,true);
    }

    @Override
    public void onSuccess(Result result) {
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onCancel(RequestData requestData) {

    }
}
