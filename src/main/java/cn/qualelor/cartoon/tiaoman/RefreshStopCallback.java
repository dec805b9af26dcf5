/*
 * Stops the owner's swipe-to-refresh spinner when the request's finish callback fires.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class RefreshStopCallback implements ApiRequest.OnFinishListener {

    final DownloadChapterFragment owner;

    RefreshStopCallback(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onFinish() {
        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
