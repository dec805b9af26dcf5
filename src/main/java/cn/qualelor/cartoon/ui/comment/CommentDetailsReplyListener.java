/*
 * Follows the same flow as the task-based loader, but for an HTTP callback that delivers an
 * untyped list. The first comment becomes the current comment and starts a reply load. The fourth
 * argument differs from the other loader: 2 for comment pages and 3 for salon pages. An empty list
 * closes the screen with a toast only if finishOnEmpty was set. onResult does nothing, and onError
 * only dismisses the loading dialog if one exists.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.CommentListRequest.CommentCallback;
import cn.qualelor.cartoon.model.Comment;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;
import java.util.List;

class CommentDetailsReplyListener implements CommentCallback {

    final BookCommentDetailsActivity activity;
    final boolean finishOnEmpty;

    CommentDetailsReplyListener(BookCommentDetailsActivity activity, boolean finishOnEmpty) {
        this.activity = activity;
        this.finishOnEmpty = finishOnEmpty;
    }

    @SuppressWarnings(value = { "unchecked" })
    @Override
    public void onData(Object data, int tag, int page, int count, int type) {
        // Unchecked cast: the callback hands the list over as Object, so any data that is not an
        // ArrayList of comments throws ClassCastException here.
        List<Comment> comments = (ArrayList<Comment>) data;
        if (!comments.isEmpty()) {
            activity.currentComment = comments.get(0);
            activity.showCommentDetails();

            if (activity.pageType == activity.PAGE_TYPE_COMMENT) {
                activity.loadReplies(activity.currentComment.getCommentId(),
                        activity.replyPage, false, 2, true);
            } else if (activity.pageType == activity.PAGE_TYPE_SALON) {
                activity.loadRepliesViaHttp(activity.currentComment.getCommentId(),
                        activity.replyPage, false, 3, true);
            }
        } else {
            if (finishOnEmpty) {
                activity.loadCount = 2;
                activity.dismissLoadingDialog();
                AppUtils.showToast(activity, activity.getString(R.string.not_have_comment));
                activity.finish();
            }
        }
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onError(RequestData requestData) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
