/*
 * Swipe-to-refresh handler for an AttentionFragment that marks it loaded, switches on the list's
 * load-more state and reloads content.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;

class CommunityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AttentionFragment owner;

    CommunityRefreshListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loaded = true;
        owner.recyclerView.setLoadMoreFreshing(true);
        // The network check picks the source: online, two presenter requests; offline, only
        // loadLocalData.
        if (owner.appContext.isNetworkConnected()) {
            owner.presenter.loadNewWorkCount();
            owner.presenter.loadConcern();
        } else {
            owner.loadLocalData();
        }
    }
}
