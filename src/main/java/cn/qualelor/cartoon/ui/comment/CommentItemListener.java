/*
 * Delete callback given to CommentAdapter by CartoonAllCommentFragment; its handler is empty, so
 * reported deletions change nothing here.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.CommentAdapter;

class CommentItemListener implements CommentAdapter.DeletedListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onCommentDeleted(int commentId, int index) {
    }

    CommentItemListener(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
