/*
 * Reacts to reply-row actions from SquareCommentDetailAdapter. Tapping reply makes that comment
 * the target of the input, and deleting a reply lowers the main comment's reply count and updates
 * its label.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.adapter.SquareCommentDetailAdapter;
import cn.qualelor.cartoon.model.Comment;

class CommentActionCallback implements SquareCommentDetailAdapter.CommentActionListener {
    final SquareCommentDetailsActivity activity;

    CommentActionCallback(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClicked(View v, Comment replyComment) {
        activity.selectedComment = replyComment;
        // A null reply clears selectedComment and leaves the input as it is.
        if (activity.selectedComment != null) {
            activity.resetInput(activity.selectedComment.getUsername(), false);
        }
    }

    @Override
    public void onCommentDeleted(int index, int deletedId) {
        // prepareReply runs only when the deleted reply is the one the input currently targets.
        if (activity.selectedComment != null && activity.selectedComment.getCommentId() == deletedId) {
            activity.prepareReply();
        }
        // The count is clamped at zero: 3 becomes 2, while 0 would give -1 and is held at 0.
        int count = activity.mainComment.getReplyCount() - 1;
        if (count < 1) {
            count = 0;
        }
        activity.mainComment.setReplyCount(count);
        // dataChanged marks the main comment as modified for the activity.
        activity.dataChanged = true;
        activity.commentNumText.setText(activity.mainComment.getReplyCount() + "");
    }
}
