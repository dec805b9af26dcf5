/*
 * Passes a successfully loaded NovelInfo to the detail activity for display, with true as the
 * second argument; null results are dropped without touching the screen.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelInfo;

class InfoLoadCallback implements ApiRequest.OnSuccessListener {
    final NovelNewDetailActivity activity;

    InfoLoadCallback(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            activity.showNovelInfo((NovelInfo) obj, true);
        }
    }
}
