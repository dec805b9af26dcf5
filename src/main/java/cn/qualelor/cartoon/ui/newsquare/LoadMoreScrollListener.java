/*
 * Loads the next page of comments on the card detail screen when the list comes to rest near its
 * end.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final CardDetailActivity activity;
    LoadMoreScrollListener(CardDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.emotionKeyboard.reset();
        }
        // This fires when the list is idle, the last visible item is one of the final two (for
        // example position 18 or 19 out of 20 items), and startIndex is not zero.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && activity.layoutManager.findLastVisibleItemPosition() >= activity.layoutManager.getItemCount() - 2 && activity.startIndex != 0) {
            activity.cardType = 1;
            // 不是最后一页时加载数据
            if (activity.isFooterVisible) {
                // The flag is cleared before loading, so another idle event cannot request the
                // same page while this load is pending.
                activity.isFooterVisible = false;
                activity.loadComments(true, false, activity.authorOnly, activity.isSortDesc);
            }
        }
    }
}
