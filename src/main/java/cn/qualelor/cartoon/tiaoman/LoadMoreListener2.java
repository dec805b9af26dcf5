/*
 * Load-more hook that asks ChapterCommentFragment2 for the next comment page.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.RefreshListView;

/**
 * Load more listener for ChapterCommentFragment2 ListView pagination.
 */
class LoadMoreListener2 implements RefreshListView.OnRefreshListener {
    private final ChapterCommentFragment2 fragment;

    LoadMoreListener2(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingMore() {
        // pageStart is not reset here, so loading continues from the fragment's current paging
        // position.
        fragment.loadCommentList();
    }
}
