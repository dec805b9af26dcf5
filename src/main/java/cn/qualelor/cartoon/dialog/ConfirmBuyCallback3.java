/*
 * Handles the reply to the chapter purchase request sent by PayReadDialog.confirmBuyChapters. A
 * parsed reply passes the chapter ids from the response bean to the dialog's
 * ChapterBoughtListener. When once_purchase is 1, it first posts an event bus message with code 17
 * and shows a coin tip with the returned coin amount. A status-only reply reports the dialog's own
 * chapterIds only on status 23, then closes the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class ConfirmBuyCallback3 implements DataRequest.ResultListener {

    final PayReadDialog dialog;

    ConfirmBuyCallback3(PayReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        Log.e("error", "" + result.getStatus() + result.getMessage());
        if (result != null) {
            // Only status 23 counts as bought here; any other status just closes the dialog below.
            if (result.getStatus() == 23) {
                dialog.chapterListener.onChaptersBought(dialog.chapterIds);
            }
        }
        // Runs for every status-only result, and dismissing also notifies the dialog's
        // PayReadListener.
        dialog.dismiss();
    }

    @Override
    public void onData(Object resultData, String resultStr, int resultStatus, int page, int action) {
        ConfirmBuyChapterBean bean = (ConfirmBuyChapterBean) resultData;
        if (bean != null) {
            if (bean.getOnce_purchase() == 1) {
                EventBusMessage<String> eventBusMessage = new EventBusMessage<>();
                eventBusMessage.setCode(17);
                EventBus.getDefault().post(eventBusMessage);
                AppUtils.showCoinTip(dialog.context, String.valueOf(bean.getCoin()));
            }
        }
        // These ids come from the server's bean rather than from the dialog's chapterIds.
        ArrayList<Integer> cid = bean.getCid();
        dialog.chapterListener.onChaptersBought(cid);
    }
}
