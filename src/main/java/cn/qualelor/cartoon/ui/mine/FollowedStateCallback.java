/*
 * Shows the followed state on the personal home page when a successful reply is about the shown
 * user. The failure, error and finish callbacks do nothing, so the label keeps its current state.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class FollowedStateCallback implements BaseRequestTask.RequestCallback {
    final PersonalHomeActivity activity;

    FollowedStateCallback(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onException(ApiException e, Map<String, Object> values, Map<String, File> files) {
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> values, Map<String, File> map) {
        // The result must be a map whose id entry is an Integer. The id is compared with targetId,
        // so a reply about another user changes nothing. A match sets the followed label, its
        // color and concernStatus 1.
        Map<String, Object> map2 = (Map) result;
        if (((Integer) map2.get("id")).intValue() == this.activity.targetId) {
            this.activity.signText.setText("已关注");
            this.activity.signText.setTextColor(this.activity.getResources().getColor(R.color.comment_txt_color));
            this.activity.concernStatus = 1;
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> values, Map<String, File> files) {
    }
}
