/*
 * Marks the comment fragment as loading more and then asks its presenter for an appended page of
 * replies. The flag is set first because the fragment's result handlers read it.
 */
package cn.qualelor.cartoon.ui.message;

import com.gallezo.ARecyclerView;

class CommentLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    private final NewSquareCommentFragment fragment;

    CommentLoadMoreListener(NewSquareCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadingMore =true;
        fragment.presenter.loadReplies(true);
    }
}
