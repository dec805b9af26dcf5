/*
 * Action listener for the comment list: a reply tap stores that comment as the reply target,
 * passes its username to setReplyTarget with false and signals the handler; deletions are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.adapter.BookCommentAdapter.CommentActionListener;

class ItemSelectListener implements CommentActionListener {
        final CommentFragment outer;

        ItemSelectListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onCommentDeleted(int parentPos, int id) { }

        @Override
        public void onReplyClick(int position) {
            // position must be a valid index into comments, because get() is not guarded here.
            outer.replyTarget = outer.comments.get(position);
            outer.setReplyTarget(outer.replyTarget.getUsername(), false);
            // The handler opens the input bar with the keyboard
            outer.handler.sendEmptyMessage(1);
        }
    }
