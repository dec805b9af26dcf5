/*
 * Shows or hides the fragment's success hint as its list scrolls. Each onScroll compares the
 * list's computed scroll offset with the header height. Scroll-state changes are ignored.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AbsListView;

class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    final NovelCollectFragment fragment;

    ScrollVisibilityListener(NovelCollectFragment novelCollectFragment) {
        this.fragment = novelCollectFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When scrolled past the header height, the success hint is shown if any pending collects
        // remain.
        if (this.fragment.computeScrollOffset(this.fragment.layoutHolder.listView) > this.fragment.headerView.getHeight()) {
            if (this.fragment.pendingCount != 0 && this.fragment.successHint.getVisibility() == View.GONE) {
                this.fragment.successHint.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.successHint.getVisibility() == View.VISIBLE) {
            this.fragment.successHint.setVisibility(View.GONE);
        }
    }
}
