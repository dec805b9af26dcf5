/*
 * Applies the reply to a request asking whether the current book is collected. Only success does
 * anything. Finish, API error and exception are all ignored, so on failure the button keeps its
 * prior state.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.ApiException;

import java.io.File;
import java.util.Map;

class CollectStateListener implements BaseRequestTask.RequestCallback {
    final CartoonDetailsActivity activity;

    CollectStateListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // No-Op
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        // The result is cast to Boolean. The same value goes into isCollected and onto the button,
        // so the flag and the button stay in step.
        Boolean isCollectedState = (Boolean) result;
        activity.isCollected = isCollectedState;
        activity.setCollected(isCollectedState);
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
        // No-Op
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
        // No-Op
    }
}
