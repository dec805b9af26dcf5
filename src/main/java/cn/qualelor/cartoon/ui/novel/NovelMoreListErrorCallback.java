/*
 * When a list request fails, it clears the activity's requested flag, so ScrollBottomListener can
 * start another load.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class NovelMoreListErrorCallback implements ApiRequest.OnErrorListener {
    final NovelMoreListActivity activity;

    NovelMoreListErrorCallback(NovelMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        activity.requested = false;
    }
}
