/*
 * On a request error, restores the collected view from mCollectFlag, in the same way as
 * RefreshReloadListener.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class RetryReloadListener implements ApiRequest.OnErrorListener {
    final NovelNewDetailActivity activity;

    RetryReloadListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        activity.setCollected(activity.mCollectFlag);
    }
}
