/*
 * Whenever the comment adapter's count changes, refreshes the fragment's empty-list tip and
 * reloads the total comment count; both counts passed in are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.CommentAdapter5;

/**
 * 评论列表变化监听器。
 *
 * @see ChapterCommentFragment
 */
class CommentListChangeListener implements CommentAdapter5.OnCountChangeListener {

    final ChapterCommentFragment owner;

    CommentListChangeListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCountChanged(int oldCount, int newCount) {
        owner.updateTipVisibility();
        owner.loadCommentCount();
    }
}
