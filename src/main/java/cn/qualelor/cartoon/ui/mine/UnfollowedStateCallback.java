/*
 * Shows the not-followed state on the personal home page when a successful reply is about the
 * shown user. The failure, error and finish callbacks leave the label as it is.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class UnfollowedStateCallback implements BaseRequestTask.RequestCallback {
    final PersonalHomeActivity activity;

    UnfollowedStateCallback(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onException(ApiException e, Map<String, Object> values, Map<String, File> files) {
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> values, Map<String, File> map) {
        // The id entry must be an Integer. It is compared with targetId, so a reply about another
        // user changes nothing. A match resets the label, its color and concernStatus to 0.
        Map<String, Object> map2 = (Map) result;
        if (((Integer) map2.get("id")).intValue() == this.activity.targetId) {
            this.activity.signText.setText("关注");
            this.activity.signText.setTextColor(this.activity.getResources().getColor(R.color.update_txt_color));
            this.activity.concernStatus = 0;
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> values, Map<String, File> files) {
    }
}
