/*
 * Handles the reply to an unfollow request from SquareThemeActivity. When the reply's id matches
 * themeId, it shows icon_concern and a long toast and sets followState to 0. The finish, error and
 * exception callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

/**
 * Request callback for unfollowing a theme.
 */
class UnconcernSuccessCallback implements BaseRequestTask.RequestCallback {
    final SquareThemeActivity activity;

    UnconcernSuccessCallback(SquareThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object object, Map<String, Object> params,
                         Map<String, File> files) {
        Map<String, Object> maps = (Map<String, Object>) object;
        // A reply for another theme id is ignored and leaves the icon and followState as they are.
        if ((Integer) maps.get("id") == activity.themeId) {
            activity.followImage.setImageResource(R.drawable.icon_concern);
            AppUtils.showToast(activity, "取消关注成功", Toast.LENGTH_LONG);
            // A value of 0 means not followed; ThemeConcernCallback likewise shows icon_concern
            // for any value other than 1.
            activity.followState = 0;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                        Map<String, File> files) {
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params,
                          Map<String, File> files) {
    }
}
