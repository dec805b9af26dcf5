/*
 * Success listener for a contribution-rank request. It first ends the loading state exactly as the
 * failure callback does, then casts the response to CoinRank. On refresh the rank list replaces
 * the adapter contents, and on load more it is appended. The server's end offset is saved as the
 * next pageStart, the user's own rank entry is updated, and the empty-state view is refreshed
 * last.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.http.ApiRequest;

class ContributionSuccessCallback implements ApiRequest.OnSuccessListener {
    private final ContributionRankActivity activity;
    private final boolean refresh;

    ContributionSuccessCallback(ContributionRankActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object responseObject) {

        activity.isLoading = false;
        activity.showNoNetView(false);
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
        if (responseObject != null) {
            CoinRank coinRank = (CoinRank) responseObject;
            // A null rank list leaves pageStart unchanged, so the next load more asks for the same
            // offset again.
            if (coinRank.rank != null) {
                if (refresh)
                    activity.adapter.setRankList(coinRank.rank);
                else
                    activity.adapter.appendRankList(coinRank.rank);
                activity.pageStart = coinRank.end;
            }
            if (coinRank.self != null) {
                activity.adapter.setSelfRank(coinRank.self);
            }
        }
        // Called even when the response is null, so the empty-state view is always updated after a
        // successful request.
        activity.showNoDataView();
    }
}
