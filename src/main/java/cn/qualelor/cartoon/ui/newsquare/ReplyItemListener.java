/*
 * Handles reply taps on list items. While the user is editing, it resets the target to the main
 * comment and closes the keyboard. Otherwise it targets the tapped reply, puts that reply's
 * username in the hint and opens the keyboard.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.adapter.SquareCommentAdapter2;

class ReplyItemListener implements SquareCommentAdapter2.OnReplyListener{
    final CardCommentDetailActivity activity;

    ReplyItemListener(CardCommentDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReply(int position, int commentId2) {
        if (activity.isEditing) {
            activity.replyCid = activity.commentId;
            activity.hideKeyboard();
        } else {
            // The position must be a valid index into comments.
            activity.etChat.setHint("回复: " + activity.comments.get(position).username);
            activity.replyCid = commentId2;
            activity.showKeyboard();
        }
    }
}
