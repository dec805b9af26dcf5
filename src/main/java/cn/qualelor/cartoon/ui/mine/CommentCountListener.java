/*
 * Receives an unread-comment count for MessageCenterActivity, writes it into the summary text and
 * a badge, then marks the comment load finished so the activity can check whether all of its loads
 * are done.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request.UnreadCountRequest;

class CommentCountListener implements UnreadCountRequest.UnreadCountListener {
    final MessageCenterActivity activity;

    CommentCountListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onCountLoaded(int num) {
        activity.commentNovelNumTxt.setText(num + "条新的评论消息");
        activity.commentNovelStateImg.setText(String.valueOf(num));
        // A count of zero or less hides the badge; 10 and up gets the wider background, e.g. 12
        // uses shape_blue_big2 while 5 uses shape_blue_02.
        if (num > 0) {
            activity.commentNovelStateImg.setVisibility(View.VISIBLE);
            if (num > 9) {
                activity.commentNovelStateImg.setBackgroundResource(R.drawable.shape_blue_big2);
            } else {
                activity.commentNovelStateImg.setBackgroundResource(R.drawable.shape_blue_02);
            }
        } else {
            activity.commentNovelStateImg.setVisibility(View.GONE);
        }
        // The flag is set before checkLoadingDone so the check counts this load; onComplete sets
        // the same flag, so the check also runs when that callback fires without a count.
        activity.commentZanDone = true;
        activity.checkLoadingDone();
    }

    @Override
    public void onComplete() {
        activity.commentZanDone = true;
        activity.checkLoadingDone();
    }
}
