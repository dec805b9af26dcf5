/*
 * Handles the reply to a follow request from SquareThemeActivity. When the reply's id matches the
 * activity's themeId, it swaps in icon_unconcern, shows a long toast and sets followState to 1.
 * The finish, error and exception callbacks do nothing.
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
 * Request callback for following a theme.
 */
class ConcernSuccessCallback implements BaseRequestTask.RequestCallback {
    final SquareThemeActivity activity;

    ConcernSuccessCallback(SquareThemeActivity activity) {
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
        // A reply for a different theme id is ignored, so it cannot change this screen's icon or
        // state.
        if((Integer) maps.get("id") == activity.themeId){
            activity.followImage.setImageResource(R.drawable.icon_unconcern);
            AppUtils.showToast(activity, "关注成功", Toast.LENGTH_LONG);
            // A value of 1 means followed, the same meaning ThemeConcernCallback gives is_concern
            // when it shows icon_unconcern.
            activity.followState = 1;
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
