/*
 * After a post is deleted, posts ReadingState with the position, the work id and a flag that is
 * true when the activity came from a notice or noticeFlag is 1, then closes the activity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.PostPermissionDialog;
import cn.qualelor.cartoon.stats.ReadingState;

import org.greenrobot.eventbus.EventBus;

class FinishAfterEventListener implements PostPermissionDialog.OnDeleteListener {
    final CardDetailActivity activity;

    FinishAfterEventListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        EventBus.getDefault().post(new ReadingState(activity.position, activity.workId, true, activity.isFromNotice || activity.noticeFlag == 1));
        activity.finish();
    }
}
