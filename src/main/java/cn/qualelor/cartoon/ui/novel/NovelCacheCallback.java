/*
 * When the request finishes, increments the fragment's pendingRequests and then calls
 * dismissLoading.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

/** 小说信息加载完成回调 */
class NovelCacheCallback implements ApiRequest.OnFinishListener {
    final NovelDetailFragment novelFragment;

    NovelCacheCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onFinish() {
        novelFragment.pendingRequests++;
        novelFragment.dismissLoading();
    }
}
