/*
 * Delete callback given to CommentAdapter2 by NovelMyCommentFragment; its handler is empty, so
 * reported deletions change nothing here.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.CommentAdapter2;

class NovelMyCommentAdapterListener implements CommentAdapter2.OnCommentDeleteListener { 

    final NovelMyCommentFragment fragment;

    @Override
    public void onItemDeleted(int commentId, int index) {
    }

    NovelMyCommentAdapterListener(NovelMyCommentFragment outer) {
        fragment = outer;
    }
}
