/*
 * Takes the same response type as OtherInfoCallback2 but routes it to applySameBooks; a null
 * result is ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

class OtherInfoRefreshCallback2 implements ApiRequest.OnSuccessListener {
    final NovelDetailActivity activity;

    OtherInfoRefreshCallback2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            activity.applySameBooks((NovelOtherInfo) result);
        }
    }
}
