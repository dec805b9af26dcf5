/*
 * Replaces SquareSearchChildActivity's godList with the list returned by the request and notifies
 * godAdapter. The result object itself must be an ArrayList. An empty result keeps the current
 * entries, and the error, exception and finish callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchChildRecommendCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchChildActivity activity;

    SquareSearchChildRecommendCallback(SquareSearchChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        ArrayList items = (ArrayList) stored;
        if (!items.isEmpty()) {
            activity.godList.clear();
            activity.godList.addAll(items);
            activity.godAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
    }
}
