/*
 * Load-more handler for AttentionFragment. It asks the presenter for the next page only when both
 * loaded and isEnd are set, and clears loaded first so repeated scroll events issue a single
 * request.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

/** 关注列表加载更多 */
class CommentLoadMoreAdapterListener implements ARecyclerView.OnLoadMoreListener {

    final AttentionFragment owner;

    CommentLoadMoreAdapterListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void onLoadMore() {
        if (owner.loaded && owner.isEnd) {
            owner.loaded = false;
            owner.presenter.loadTiezi(true, owner.hasNext);
        }
    }
}
