/*
 * Starts the next page load in the novel list fragment when the list is scrolled to its last item,
 * guarded by two fragment fields.
 */
package cn.qualelor.cartoon.ui.novel;

import android.widget.AbsListView;

import cn.qualelor.cartoon.common.Logger;

class BottomScrollListener implements AbsListView.OnScrollListener {
    final NovelListFragment fragment;

    BottomScrollListener(NovelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item, e.g. 10 + 5 >= 15; also true for an
        // empty list, since 0 + 0 >= 0.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            Logger.logDebugWithTag("search", "on bottom");
            // A pageStart of 0 blocks loading, and so does a set requested flag.
            if (fragment.pageStart != 0 && !fragment.requested) {
                fragment.loadList(false);
            }
        }
    }
}
