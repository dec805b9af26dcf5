/*
 * Passes a successful picture response to the detail activity; a null result is ignored and the
 * current pictures stay.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailPic;

class NovelDetailPicCallback2 implements ApiRequest.OnSuccessListener {
    final NovelDetailActivity activity;

    NovelDetailPicCallback2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            activity.applyNovelPics((NovelDetailPic) result);
        }
    }
}
