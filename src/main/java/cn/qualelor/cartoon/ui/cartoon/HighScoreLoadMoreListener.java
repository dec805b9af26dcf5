/*
 * Load-more handler that asks the fragment for the next page unless page is 1, the value a refresh
 * resets it to. In that case load more is switched off.
 */
package cn.qualelor.cartoon.ui.cartoon;

import com.gallezo.ARecyclerView;

class HighScoreLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    private final HighScoreFragment fragment;

    HighScoreLoadMoreListener(HighScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.page != 1) {
            fragment.loadData(false);
        } else {
            fragment.recyclerView.setLoadMoreFreshing(false);
        }
    }
}
