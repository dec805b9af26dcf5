/*
 * Adapter actions for a reply row: choosing reply makes that row the target, sets the input hint
 * and asks ShowKeyboardHandler to open the send bar; deletion is ignored.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.BookCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

class ReplyItemCallback implements BookCommentAdapter.CommentActionListener {
    final ReplyCommentFragment owner;

    ReplyItemCallback(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentDeleted(int replyCount, int commentId) {
    }

    @Override
    public void onReplyClick(int position) {
        // The adapter's position indexes the shared comments list directly.
        owner.replyTarget = owner.comments.get(position);
        owner.setReplyHint(owner.replyTarget.getUsername(), false);
        owner.showKeyboardHandler.sendEmptyMessage(1);
    }
}
