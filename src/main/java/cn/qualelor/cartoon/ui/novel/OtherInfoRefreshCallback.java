/*
 * Passes a non-null response, cast to NovelOtherInfo, to the fragment's bindSameBooks; a null
 * response is ignored and the current list stays.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

/** 同类小说信息加载回调 */
class OtherInfoRefreshCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    OtherInfoRefreshCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            novelFragment.bindSameBooks((NovelOtherInfo) response);
        }
    }
}
