/*
 * Requests the next popular-book page, starting at bookCount, which PopularCartoonResponseHandler
 * sets from the reply's end value. When bookCount is 0, the loading indicator is turned off
 * instead.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

class PopularCartoonLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final PopularCartoonActivity activity;

    PopularCartoonLoadMoreListener(PopularCartoonActivity popularCartoonActivity) {
        this.activity = popularCartoonActivity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.bookCount != 0) {
            this.activity.start = this.activity.bookCount;
            this.activity.loadBooks();
            return;
        }
        this.activity.recyclerView.setLoadMoreFreshing(false);
    }
}
