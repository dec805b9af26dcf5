/*
 * Passes a successful other-books response to the detail activity's applyOtherBooks; a null result
 * leaves the current list unchanged.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

class OtherInfoCallback2 implements ApiRequest.OnSuccessListener {
    final NovelDetailActivity activity;

    OtherInfoCallback2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            activity.applyOtherBooks((NovelOtherInfo) result);
        }
    }
}
