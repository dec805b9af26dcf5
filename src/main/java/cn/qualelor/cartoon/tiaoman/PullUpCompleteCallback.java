/*
 * Once the request reports that it has finished, tells the refresh list view that the pull-up load
 * is complete.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/** 上拉加载结束回调 */
class PullUpCompleteCallback implements ApiRequest.OnFinishListener {

    PullUpCompleteCallback(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onFinish() {
        activity.refreshListView.onPullUpRefreshComplete();
    }
}
