/*
 * Handles the confirm-purchase request for the chapter reader. A returned purchase posts an
 * EventBus event with code 7. When once_purchase equals 1, it also posts code 17 and shows the
 * coin amount. The reader then reloads its pages from index zero so unlocked content appears. A
 * status of 23 in onSuccess triggers the same reload.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.bean.EventBusMessage;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * 确认购买章节的回调。
 *
 * @see TiaomanChapterReadActivity
 */
class ConfirmBuyCallback2 implements cn.qualelor.cartoon.http.DataRequest.ResultListener {

    final TiaomanChapterReadActivity activity;

    ConfirmBuyCallback2(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String originalUrl, int post, int chapterId, int flag) {
        // 发送事件通知（code 7）
        EventBusMessage msg = new EventBusMessage<>();
        msg.setCode(7);
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);

        // The response body arrives already parsed into a ConfirmBuyChapterBean.
        ConfirmBuyChapterBean bookBean = (ConfirmBuyChapterBean) data;
        if (bookBean != null && bookBean.getOnce_purchase() == 1) {
            // 发送事件通知：单次购买（code 17）
            EventBusMessage msg1 = new EventBusMessage<>();
            msg1.setCode(17);
            org.greenrobot.eventbus.EventBus.getDefault().post(msg1);

            // 提示金币数
            cn.qualelor.cartoon.common.AppUtils.showCoinTip(
                    activity, String.valueOf(bookBean.getCoin()));
        }

        // 获取章节 ID
        int cid = bookBean.getCid().get(0);

        // 重新加载章节页（刷新购买后的解锁状态）
        activity.loadPages(0);
    }

    @Override
    public void onSuccess(Result result) {
        // Other statuses are only logged below.
        if (result != null && result.getStatus() == 23) {
            // 状态码 23 时重新加载章节
            activity.loadPages(0);
        }
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onCancel(RequestData requestData) {
        // 空实现
    }
}
