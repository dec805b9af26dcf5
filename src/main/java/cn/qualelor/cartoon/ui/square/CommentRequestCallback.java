/*
 * Handles posting a reply on the comment details screen. A posted comment is appended and counted.
 * Every onPosted call then resets the keyboard, the emoticon panel and the input.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;

class CommentRequestCallback implements CommentPostRequest.ReplyListener {
    final SquareCommentDetailsActivity activity;

    CommentRequestCallback(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onPosted(Comment newComment, String content, int totalComments) {
        if (newComment != null) {
            activity.comments.add(newComment);
            // targetId only grows: with targetId 120, a new id of 125 raises it to 125, while a
            // new id of 118 leaves it at 120.
            if (activity.targetId < newComment.getCommentId()) {
                activity.targetId = newComment.getCommentId();
            }
            activity.adapter.notifyDataSetChanged();
            // The reply count is set from the totalComments value passed in, not by adding one.
            activity.mainComment.setReplyCount(totalComments);
            activity.dataChanged = true;
            activity.commentNumText.setText(totalComments + "");
        }
        // These reset steps run even when newComment is null.
        activity.hideSoftInput();
        activity.hideEmoticons(false);
        activity.resetInput("", true);
    }

    @Override
    public void onErrorCode(int errorCode) {
        // The error is handled on the UI thread through CommentClearInputRunnable.
        activity.runOnUiThread(new CommentClearInputRunnable(this, errorCode));
    }

    @Override
    public void onSuccess(Comment comment) {
        activity.hideSoftInput();
        activity.hideEmoticons(false);
    }
}
