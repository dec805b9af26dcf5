/*
 * Binds novel info from the network to the fragment, passing true as the second argument of
 * bindNovelInfo; the cached path in NovelInfoLoadTask passes false. Null responses are skipped.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelInfo;

/** 小说信息请求成功回调 */
class NovelInfoCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    NovelInfoCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            novelFragment.bindNovelInfo((NovelInfo) response, true);
        }
    }
}
