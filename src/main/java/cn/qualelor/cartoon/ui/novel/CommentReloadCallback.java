/*
 * After the adapter reports a deleted comment, refetches author and regular comments for the
 * fragment's book, whatever position or id was deleted.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

class CommentReloadCallback implements CommentListAdapter.DeleteListener {
    final NovelCommentFragment fragment;

    CommentReloadCallback(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleted(int position, int commentId) {
        fragment.loadAuthorAndComments(fragment.bookId, 0);
    }
}
