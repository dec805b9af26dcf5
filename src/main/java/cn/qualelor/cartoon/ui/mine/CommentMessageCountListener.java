/*
 * Writes the count into the activity's views. On both callbacks it marks the comment load done and
 * asks the activity whether all loads are finished.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request.UnreadCountRequest;

/**
 * Shows the count of new comment messages on the comment row.
 */
class CommentMessageCountListener implements UnreadCountRequest.UnreadCountListener {
    final MessageCenterActivity activity;

    CommentMessageCountListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onCountLoaded(int num) {
        activity.commentNumTxt.setText(num + "条新的评论消息");
        activity.commentStateImg.setText(String.valueOf(num));
        if (num > 0) {
            activity.commentStateImg.setVisibility(View.VISIBLE);
            // Two or more digits get the wider background: 12 uses the big shape and 5 the small
            // one. A count of 0 or less hides the badge.
            if (num > 9) {
                activity.commentStateImg.setBackgroundResource(R.drawable.shape_blue_big2);
            } else {
                activity.commentStateImg.setBackgroundResource(R.drawable.shape_blue_02);
            }
        } else {
            activity.commentStateImg.setVisibility(View.GONE);
        }
        activity.commentDone = true;
        activity.checkLoadingDone();
    }

    @Override
    public void onComplete() {
        // A load that ends without a count still counts as done, so checkLoadingDone is not left
        // waiting.
        activity.commentDone = true;
        activity.checkLoadingDone();
    }
}
