/*
 * Load-more handler for the hot list. It requests the page starting at the last endCursor, and
 * does nothing once endCursor is 0.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class HotLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    final HotSquareFragment fragment;

    HotLoadMoreListener(HotSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.endCursor != 0) {
            fragment.pageStart = fragment.endCursor;
            fragment.loadHotWorks();
        }
    }
}
