/*
 * When the list asks for more, reloads comments through the fragment's loadComments, which sends
 * pageStart as the start offset.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.RefreshListView;

class LoadMoreListener implements RefreshListView.OnRefreshListener {
    final AuthorCommentFragment fragment;

    LoadMoreListener(AuthorCommentFragment authorCommentFragment) {
        this.fragment = authorCommentFragment;
    }

    @Override
    public void onLoadingMore() {
        this.fragment.loadComments();
    }
}
