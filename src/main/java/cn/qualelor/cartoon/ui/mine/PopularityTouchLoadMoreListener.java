/*
 * Requests the next page of hot posts starting from loadedCount. When loadedCount is 0, nothing is
 * requested and the loading indicator is left as it is.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

class PopularityTouchLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final PopularityTouchActivity activity;

    PopularityTouchLoadMoreListener(PopularityTouchActivity popularityTouchActivity) {
        this.activity = popularityTouchActivity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.loadedCount != 0) {
            this.activity.start = this.activity.loadedCount;
            this.activity.loadHotPosts();
        }
    }
}
