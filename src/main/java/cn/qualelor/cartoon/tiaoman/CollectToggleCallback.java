/*
 * Receives the collected state of the current book and mirrors it in the activity. The boolean
 * response is stored in activity.collected and shown on the collect button. Errors, exceptions and
 * finish do nothing, so the button keeps its previous state.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class CollectToggleCallback implements BaseRequestTask.RequestCallback {
    final TiaomanNewDetailActivity activity;
    CollectToggleCallback(TiaomanNewDetailActivity a) { activity = a; }

    @Override
    public void onSuccess(Object responsedata, Map<String, Object> params, Map<String, File> files) {
        // The response must be a non-null Boolean; otherwise the cast-and-unbox throws.
        boolean isCollected = (boolean) responsedata;
        activity.collected = isCollected;
        activity.updateCollectButton(isCollected);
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
