/*
 * Appends the records returned by a request to the activity's gods list and tells the god adapter
 * to redraw; the error, exception and finish callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class AllGodLoadCallback implements BaseRequestTask.RequestCallback {
    final SquareAllGodActivity activity;

    AllGodLoadCallback(SquareAllGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // The data is cast to ArrayList without a check, so the request must deliver a list; a
        // null would throw at the isEmpty call.
        ArrayList gods = (ArrayList) data;
        // An empty page skips both the append and the redraw.
        if (!gods.isEmpty()) {
            activity.gods.addAll(gods);
            activity.godAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
    }
}
