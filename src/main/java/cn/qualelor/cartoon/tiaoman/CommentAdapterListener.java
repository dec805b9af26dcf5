/*
 * Count-change listener given to the author comment adapter; it receives the new count and
 * position but ignores both.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;

class CommentAdapterListener implements AuthorCommentAdapter.CountChangeListener {
    final AuthorCommentFragment fragment;

    CommentAdapterListener(AuthorCommentFragment authorCommentFragment) {
        this.fragment = authorCommentFragment;
    }

    @Override
    public void onCountChanged(int count, int position) {
    }
}
