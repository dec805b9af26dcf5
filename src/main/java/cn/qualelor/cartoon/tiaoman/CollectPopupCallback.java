/*
 * Answers the collect reminder dialog. Collecting saves the book for the current user and then
 * reads the book's read record to log, through Umeng and EventSender, which reminder was shown.
 * Cancelling closes the reader.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.dialog.CollectRemindDialog;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;

/**
 * Handles the buttons of the collect reminder popup.
 */
class CollectPopupCallback implements CollectRemindDialog.CollectRemindListener {

    final TiaomanReadActivity activity;

    CollectPopupCallback(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectNow() {
        activity.saveCollect(activity.appContext2.getUserId());
        // The record is read after saving; a null record means no event is logged.
        ReadedChapterRecordBean bookRecord = activity.appContext2.getApiClient().getReadedChapter(activity.bookId);
        if (bookRecord != null) {
            int isshown3 = bookRecord.getIsshown3();
            int isshown10 = bookRecord.getIsshown10();
            // Example: isshown3=1 and isshown10=0 logs the 3 event, both equal to 1 logs the 10
            // event, and any other pair logs nothing.
            if (isshown3 == 1 && isshown10 == 0) {
                MobclickAgent.onEvent(activity, "event_collect_popup_3_button");
                EventSender.trackUmsEvent(activity, "event_collect_popup_3_button",
                        0, null);
            }
            if (isshown3 == 1 && isshown10 == 1) {
                MobclickAgent.onEvent(activity, "event_collect_popup_10_button");
                EventSender.trackUmsEvent(activity, "event_collect_popup_10_button",
                        0, null);
            }
        }
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
