/*
 * Error listener for a contribution-rank request. It clears the activity's loading flag and hides
 * the no-network view. It then stops the progress indicator the request started, chosen by the
 * refresh flag given at construction.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.http.ApiRequest;

class ContributionFailureCallback implements ApiRequest.OnErrorListener {
    private final ContributionRankActivity activity;
    private final boolean refresh;

    ContributionFailureCallback(ContributionRankActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        activity.isLoading = false;
        activity.showNoNetView(false);
        // A refresh stops the pull-down spinner, and a load more hides the list footer instead.
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
    }
}
