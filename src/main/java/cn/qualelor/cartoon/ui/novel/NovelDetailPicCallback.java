/*
 * Passes a non-null response, cast to NovelDetailPic, to the fragment's bindPics. A null response
 * is ignored, so the pictures already shown stay in place.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailPic;

/** 小说详情图片请求回调 */
class NovelDetailPicCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    NovelDetailPicCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            novelFragment.bindPics((NovelDetailPic) response);
        }
    }
}
