/*
 * Passes a non-null response, cast to NovelOtherInfo, to the fragment's bindOtherBooks; a null
 * response is ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

/** 其他小说信息加载回调 */
class OtherInfoCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    OtherInfoCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            novelFragment.bindOtherBooks((NovelOtherInfo) response);
        }
    }
}
