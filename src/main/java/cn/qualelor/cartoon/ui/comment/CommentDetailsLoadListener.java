/*
 * Handles the result of loading the single comment shown on the details screen. On success, the
 * first returned comment becomes the current comment and its details are drawn. A reply load then
 * starts: comment pages use loadReplies, with 3 or 1 as the fourth argument depending on showTop,
 * and salon pages use loadRepliesViaHttp with 2. An empty result shows a toast and closes the
 * screen, but only when finishOnEmpty was set. On error the loading dialog is dismissed, and error
 * code 15 also closes the screen. onComplete increments the activity's shared load counter.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask3.CommentListCallback;

import java.util.List;

class CommentDetailsLoadListener implements CommentListCallback {

    final BookCommentDetailsActivity activity;
    final boolean finishOnEmpty;

    CommentDetailsLoadListener(BookCommentDetailsActivity activity, boolean finishOnEmpty) {
        this.activity = activity;
        this.finishOnEmpty = finishOnEmpty;
    }

    @Override
    public void onSuccess(int subjectType, int subjectId, int page,
            List<Comment> comments, int total, int sortType) {
        if (!comments.isEmpty()) {
            // Only the first comment is used; any further entries in the list are ignored.
            activity.currentComment = comments.get(0);
            activity.showCommentDetails();

            if (activity.pageType == activity.PAGE_TYPE_COMMENT) {
                if (activity.showTop) {
                    activity.loadReplies(activity.currentComment.getCommentId(),
                            activity.replyPage, false, 3, true);
                } else {
                    activity.loadReplies(activity.currentComment.getCommentId(),
                            activity.replyPage, false, 1, true);
                }
            } else if (activity.pageType == activity.PAGE_TYPE_SALON) {
                activity.loadRepliesViaHttp(activity.currentComment.getCommentId(),
                        activity.replyPage, false, 2, true);
            }
        } else {
            if (finishOnEmpty) {
                // Sets the shared load counter to 2 directly instead of incrementing it.
                activity.loadCount = 2;
                activity.dismissLoadingDialog();
                AppUtils.showToast(activity, activity.getString(R.string.not_have_comment));
                activity.finish();
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        activity.dismissLoadingDialog();
        if (error.getCode() == 15) {
            activity.finish();
        }
    }

    @Override
    public void onComplete() {
        activity.loadCount++;
        activity.dismissLoadingDialog();
    }
}
