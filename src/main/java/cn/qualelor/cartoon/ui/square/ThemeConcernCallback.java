/*
 * Shows in SquareThemeActivity whether the user follows the theme. On success it stores is_concern
 * in followState and picks the matching icon. On error or exception it shows icon_unconcern
 * without touching followState. onFinish closes the loading dialog.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

/**
 * Request callback that shows whether the user follows the theme in SquareThemeActivity.
 */
class ThemeConcernCallback implements BaseRequestTask.RequestCallback {
    final SquareThemeActivity activity;

    ThemeConcernCallback(SquareThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The checks make onFinish do nothing when there is no dialog or it is already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object object, Map<String, Object> params,
                         Map<String, File> files) {
        Map<String, Object> maps = (Map<String, Object>) object;
        // is_concern is cast to Integer and unboxed, so the reply must carry it as an integer.
        activity.followState = (Integer) maps.get("is_concern");
        // A value of 1 means followed and shows icon_unconcern, matching ConcernSuccessCallback.
        // Any other value, such as 0, shows icon_concern.
        if (activity.followState == 1) {
            activity.followImage.setImageResource(R.drawable.icon_unconcern);
        } else {
            activity.followImage.setImageResource(R.drawable.icon_concern);
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                        Map<String, File> files) {
        activity.followImage.setImageResource(R.drawable.icon_unconcern);
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params,
                          Map<String, File> files) {
        activity.followImage.setImageResource(R.drawable.icon_unconcern);
    }
}
