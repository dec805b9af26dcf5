/*
 * Completes an attribute save request. It stores the submitted id list through saveSelection, then
 * looks for a get_score entry in the result map. A non-null reward sets the task flag named by
 * getCategoryName, saves the score task and shows the reward. Every success ends by finishing with
 * result code 4; errors and exceptions do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.List;
import java.util.Map;

class SelectAttrSaveCallback implements BaseRequestTask.RequestCallback {

    final SelectAttrActivity activity;
    final List list;

    SelectAttrSaveCallback(SelectAttrActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params,
                               Map<String, File> files) {

        // The selection is saved before the result is inspected, so it is kept even when no reward
        // is present.
        activity.saveSelection(list);
        @SuppressWarnings("unchecked")
        Map<String, GetScoreInfo> res = (Map<String, GetScoreInfo>) result;
        if (res.containsKey("get_score")) {
            GetScoreInfo info = res.get("get_score");
            if (info != null) {
                AppContext context = AppUtils.getAppContext((Context) activity.mThis);
                context.getTaskManager().setFlag(
                        activity.getCategoryName(), true);
                context.saveScoreTask();
                AppUtils.showScoreInfo(info, activity.mThis);
            }
        }
        activity.setResult(4);
        activity.finish();

    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                                 Map<String, File> files) {
    }

    @Override
    public void onException(ApiException ex, Map<String, Object> params,
                               Map<String, File> files) {
    }
}
