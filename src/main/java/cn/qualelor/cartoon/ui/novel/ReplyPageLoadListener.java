/*
 * After a comment is deleted, reloads the fragment's comment preview for its book with 0 as the
 * second argument; the deleted position and id are ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

class ReplyPageLoadListener implements CommentListAdapter.DeleteListener {

    final NovelDetailFragment fragment;

    ReplyPageLoadListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDeleted(int position, int commentId) {
        fragment.loadCommentPreview(fragment.bookId, 0);
    }
}
