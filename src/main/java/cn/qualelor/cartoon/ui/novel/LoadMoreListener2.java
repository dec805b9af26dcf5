/*
 * Requests the next page when the comment list scrolls to its end, using the fragment's totalCount
 * as the start offset.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.widget.RefreshListView;

class LoadMoreListener2 implements RefreshListView.OnRefreshListener {
    final NovelCommentsFragment fragment;

    LoadMoreListener2(NovelCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingMore() {
        // novelId is turned into a string before the request is made.
        fragment.loadComments(String.valueOf(fragment.novelId), fragment.totalCount);
    }
}
