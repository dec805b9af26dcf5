/*
 * Handles the result of the chapter purchase request. On data it first posts an EventBus message
 * with code 7. For a one-time purchase it also posts code 17 and shows the coin tip with the
 * returned coin value, and in every case it then reloads through openChapter(0). onSuccess reloads
 * only for status 23 and logs any non-null result, while cancellation does nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the result of buying a chapter.
 */
class BuyChapterCallback2 implements DataRequest.ResultListener {

    /**
     * Reader that receives the coin tip and the chapter reload.
     */
    final TiaomanReadActivity activity;

    BuyChapterCallback2(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object responseBody, String errorInfo, int errorCode,
                       int errorType, int pageCount) {
        EventBusMessage message1 = new cn.qualelor.cartoon.bean.EventBusMessage();
        message1.setCode(7);
        EventBus.getDefault().post(message1);
        // The body is cast without a check; a null body skips the purchase handling but still
        // reaches openChapter(0).
        ConfirmBuyChapterBean buyChapterBean = (ConfirmBuyChapterBean) responseBody;
        if (buyChapterBean != null) {
            if (buyChapterBean.getOnce_purchase() == 1) {
                EventBusMessage message2 = new cn.qualelor.cartoon.bean.EventBusMessage();
                message2.setCode(17);
                EventBus.getDefault().post(message2);
                AppUtils.showCoinTip(activity,
                        String.valueOf(buyChapterBean.getCoin()));
            }
            buyChapterBean.getCid();
        }
        activity.openChapter(0);
    }

    @Override
    public void onSuccess(Result result) {
        // Status 23 reloads the chapter; every non-null result, 23 included, is then logged at
        // error level.
        if (result != null && result.getStatus() == 23) {
            activity.openChapter(0);
        }
        if (result != null) {
            Log.e("error", result.getStatus() + result.getMessage());
        }
    }

    @Override
    public void onCancel(RequestData request) { }
}
