/*
 * When tapped, loads more replies for the current comment, unless the app context reports it is
 * busy. Comment pages use loadReplies and salon pages use loadRepliesViaHttp, both with 0 as the
 * fourth argument and false as the last.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class ReplyClickListener implements View.OnClickListener {

    final BookCommentDetailsActivity activity;

    ReplyClickListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.getAppContext((Context) activity.mThis).isBusy()) {
            if (activity.pageType == activity.PAGE_TYPE_COMMENT) {
                activity.loadReplies(activity.currentComment.getCommentId(),
                        activity.replyPage, false, 0, false);
            } else if (activity.pageType == activity.PAGE_TYPE_SALON) {
                activity.loadRepliesViaHttp(activity.currentComment.getCommentId(),
                        activity.replyPage, false, 0, false);
            }
        }
    }
}
