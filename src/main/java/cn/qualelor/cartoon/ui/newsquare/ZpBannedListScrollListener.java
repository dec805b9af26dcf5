/*
 * Infinite scroll for ZpBannedListActivity: scroll movement records the last visible position and
 * direction in the activity, and an idle stop on the last item, with data left, requests more
 * banned users.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.adapter.BannedListAdapter;

class ZpBannedListScrollListener extends RecyclerView.OnScrollListener {

    final ZpBannedListActivity activity;

    ZpBannedListScrollListener(ZpBannedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Example: with 15 adapter items, page must be 14, and loading must still be true from a
        // downward scroll.
        if (activity.hasData && newState == RecyclerView.SCROLL_STATE_IDLE && activity.page + 1 == activity.adapter.getItemCount() && activity.loading) {
            // Clearing hasData first blocks repeat requests while one is in flight.
            activity.hasData = false;
            activity.adapter.setFooterState(BannedListAdapter.STATE_LOADING);
            activity.presenter.loadBannedList(22);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero leaves loading as it was.
        activity.page = activity.layoutManager.findLastVisibleItemPosition();
        if (dy > 0) {
            activity.loading = true;
        } else if (dy < 0) {
            activity.loading = false;
        }
    }
}
