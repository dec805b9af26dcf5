/*
 * When a request finishes, counts one more completed load on the detail activity and lets the
 * activity decide whether the loading indicator can be dismissed.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class CountRefreshCallback implements ApiRequest.OnFinishListener {
    final NovelDetailActivity activity;

    CountRefreshCallback(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.pendingLoads++;
        activity.dismissLoadingIfDone();
    }
}
