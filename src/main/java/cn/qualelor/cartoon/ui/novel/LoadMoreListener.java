/*
 * On a request error, reapplies the fragment's stored collected field to the UI, so the collect
 * display matches that field again.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

/** 取消收藏请求出错时恢复收藏状态 */
class LoadMoreListener implements ApiRequest.OnErrorListener {
    final NovelDetailFragment novelFragment;

    LoadMoreListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onError(Result result) {
        novelFragment.setCollectedState(novelFragment.collected);
    }
}
