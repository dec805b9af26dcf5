/*
 * Applies the server's answer to whether the book is collected. The result is treated as a boolean
 * and mirrored onto the collect checkbox and label in both the portrait and landscape layouts.
 * Exceptions, API errors and the finish hook are ignored, so the controls keep their previous
 * state when the query fails.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class CollectStateCallback implements BaseRequestTask.RequestCallback {
    final ImagePagerActivity activity;

    CollectStateCallback(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result,
                          Map<String, Object> requestParams,
                          Map<String, File> fileParams) {
        // The result is unboxed to a primitive boolean, so a null or non-Boolean result throws
        // here before any view is touched.
        boolean isFavorite = (boolean) result;
        activity.collectCheck
                .setChecked(isFavorite);
        activity.collectCheckLandscape
                .setChecked(isFavorite);
        // The label text is chosen by this flag alone: true shows the collected label, false shows
        // the plain collect label on both layouts.
        if (isFavorite) {
            activity.collectText.setText("已收藏");
            activity.collectTextLandscape
                    .setText("已收藏");
            activity.collectCheck.setChecked(true);
            activity.collectCheckLandscape
                    .setChecked(true);
        } else {
            activity.collectText.setText("收藏");
            activity.collectTextLandscape.setText("收藏");
            activity.collectCheck.setChecked(false);
            activity.collectCheckLandscape
                    .setChecked(false);
        }
    }

    @Override
    public void onException(ApiException e,
                        Map<String, Object> requestParams,
                        Map<String, File> fileParams) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError e,
                           Map<String, Object> requestParams,
                           Map<String, File> fileParams) {
    }
}
