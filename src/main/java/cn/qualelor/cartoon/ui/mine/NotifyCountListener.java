/*
 * Receives an unread count for MessageCenterActivity and shows it in the commentStateZanImg badge.
 * It then marks its load done and asks the activity to check whether all loads have finished.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request.UnreadCountRequest;

class NotifyCountListener implements UnreadCountRequest.UnreadCountListener {
    final MessageCenterActivity activity;

    NotifyCountListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onCountLoaded(int num) {
        activity.commentStateZanImg.setText(String.valueOf(num));
        // The badge is hidden for 0 or less; 1 to 9 uses shape_blue_02, and 10 or more, e.g. 15,
        // uses shape_blue_big2.
        if (num > 0) {
            activity.commentStateZanImg.setVisibility(View.VISIBLE);
            if (num > 9) {
                activity.commentStateZanImg.setBackgroundResource(R.drawable.shape_blue_big2);
            } else {
                activity.commentStateZanImg.setBackgroundResource(R.drawable.shape_blue_02);
            }
        } else {
            activity.commentStateZanImg.setVisibility(View.GONE);
        }
        // onComplete sets this same flag, so either path lets the activity's loading check count
        // this request.
        activity.commentNovelDone = true;
        activity.checkLoadingDone();
    }

    @Override
    public void onComplete() {
        activity.commentNovelDone = true;
        activity.checkLoadingDone();
    }
}
