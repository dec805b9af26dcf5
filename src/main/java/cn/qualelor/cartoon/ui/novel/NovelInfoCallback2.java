/*
 * Applies a network novel info response to the detail activity with the true flag, while the cache
 * path in NovelInfoLoadTask2 passes false.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelInfo;

class NovelInfoCallback2 implements ApiRequest.OnSuccessListener {
    final NovelDetailActivity activity;

    NovelInfoCallback2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object info) {
        if (info != null) {
            activity.applyNovelInfo((NovelInfo) info, true);
        }
    }
}
