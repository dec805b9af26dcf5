/*
 * Load-more handler for the comment list: it moves the request offset to the end value of the last
 * response and fetches that page.
 */
package cn.qualelor.cartoon.ui.message;

import com.gallezo.ARecyclerView;

/**
 * 加载更多评论
 */
class CommentLoadMoreListener2 implements ARecyclerView.OnLoadMoreListener {
    final MyCommentFragment fragment;

    CommentLoadMoreListener2(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // An end of 0 means the last response had no further page, so scrolling down sends no
        // request.
        if (fragment.end != 0) {
            fragment.start = fragment.end;
            fragment.loadComments();
        }
    }
}
