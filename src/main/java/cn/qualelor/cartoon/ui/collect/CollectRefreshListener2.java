/*
 * Refreshes the novel favorites grid when the user pulls down: it marks CollectManager for an
 * initial load, reloads page 0 without the loading dialog when online, and otherwise just stops
 * the spinner.
 */
package cn.qualelor.cartoon.ui.collect;

import android.support.v4.widget.SwipeRefreshLayout;

class CollectRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final NovelCollectFragment fragment;

    CollectRefreshListener2(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CollectManager.initialLoad = true;
        if (this.fragment.appContext.isNetworkConnected()) {
            this.fragment.loadCollectPage(0, false);
        } else {
            this.fragment.swipeContainer.setRefreshing(false);
        }
    }
}
