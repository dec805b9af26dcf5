/*
 * Requests the next schedule page when the list reaches its end. A non-zero end from the last
 * response becomes currentPage and is fetched with the stored lastId. Zero means no more pages, so
 * the load-more spinner stops.
 */
package cn.qualelor.cartoon.ui.cartoon;

import com.gallezo.ARecyclerView;

class LoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final ScheduleFragment fragment;

    LoadMoreListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (this.fragment.end != 0) {
            this.fragment.currentPage = this.fragment.end;
            this.fragment.presenter.fetchSchedule(this.fragment.type, this.fragment.currentPage, this.fragment.lastId, this.fragment.scheduleType);
            return;
        }
        this.fragment.recyclerView.setLoadMoreFreshing(false);
    }
}
