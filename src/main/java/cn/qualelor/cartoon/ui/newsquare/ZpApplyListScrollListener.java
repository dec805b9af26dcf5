/*
 * Scroll-driven paging for ZpApplyListActivity. onScrolled keeps activity.page at the last visible
 * position and sets loading true while scrolling down; onScrollStateChanged starts the next load
 * once scrolling stops on the final item.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.adapter.ApplyListAdapter;

class ZpApplyListScrollListener extends RecyclerView.OnScrollListener {

    final ZpApplyListActivity activity;

    ZpApplyListScrollListener(ZpApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // All four must hold: more data allowed, scroll idle, the last visible index is the last
        // adapter item (e.g. page 19 with 20 items), and the latest movement was downward.
        if (activity.hasData && newState == RecyclerView.SCROLL_STATE_IDLE && activity.page + 1 == activity.adapter.getItemCount() && activity.loading) {
            // hasData is cleared before the request so that later idle events cannot start a
            // second load; nothing here sets it back to true.
            activity.hasData = false;
            activity.adapter.setFooterState(ApplyListAdapter.STATE_LOADING);
            activity.presenter.loadApplyList(22);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.page = activity.layoutManager.findLastVisibleItemPosition();
        if (dy > 0) {
            activity.loading = true;
        } else if (dy < 0) {
            activity.loading = false;
        }
    }

}
