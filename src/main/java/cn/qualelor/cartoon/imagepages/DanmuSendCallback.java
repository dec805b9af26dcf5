/*
 * Handles the result of sending a danmaku. Result code 0 means success: the comment is added to
 * the live player, a background save is started for the current image, an event is reported, the
 * danmaku count is refreshed and any score award is shown and stored. Any other code shows the
 * returned message as a toast.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.danmaku.DanmakuPlayer;
import danmaku.engine.core.data.model.CommentContent;

/**
 * Callback when danmaku send operation completes.
 */
/* package */ class DanmuSendCallback implements DanmakuPlayer.SendCallback {
    final ImagePagerActivity activity;
    /**
     * The chosen color index; DanmuSaveRunnable stores it as the rgb of the saved entry.
     */
    final int position;

    DanmuSendCallback(ImagePagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

        @Override
        public void onResult(CommentContent comment, GetScoreInfo scoreInfo, int resultCode, String message) {
            if (resultCode == 0) {
                if (activity.danmakuPlayer != null && comment != null) {
                    activity.danmakuPlayer.addItem(comment);
                }
                // The save thread is skipped when there is no current image or its id is 0,
                // because DanmuSaveRunnable's constructor reads that id.
                if (activity.currentImage != null && activity.currentImage.getId() != 0) {
                    new Thread(new DanmuSaveRunnable(this, comment)).start();
                }
                if (activity.eventReporter != null) {
                    activity.eventReporter.reportEvent("普漫阅读器->发送弹幕", 401);
                }
                activity.loadDanmaCount();
                if (scoreInfo != null) {
                    AppUtils.showScoreInfo(scoreInfo, activity.activity);
                    AppContext scoreContext = AppUtils.getAppContext((Context) activity.activity);
                    // The award time goes to the task manager first and is then persisted by
                    // saveScoreTask.
                    scoreContext.getTaskManager().setDanmuTime(scoreInfo.getTime());
                    scoreContext.saveScoreTask();
                }
            } else {
                AppUtils.showToast(activity, message, Toast.LENGTH_SHORT);
            }
        }
    }
