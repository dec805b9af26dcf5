/*
 * Loads older advice messages when the user scrolls to the top of the detail list. onScroll
 * records the first visible position. When scrolling stops at position 0, no progress bar is
 * showing and start differs from adviceId, the listener adds the loading header and calls
 * loadAdvice.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.AbsListView;

class AdviceDetailScrollListener implements AbsListView.OnScrollListener {
    final AdviceDetailActivity activity;

    AdviceDetailScrollListener(AdviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.activity.start != this.activity.adviceId
                && this.activity.selectedIndex == 0
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !this.activity.progressBar.isShown()) {
            this.activity.listView.addHeaderView(this.activity.headerLayout);
            this.activity.loadAdvice();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.selectedIndex = firstVisibleItem;
    }
}
