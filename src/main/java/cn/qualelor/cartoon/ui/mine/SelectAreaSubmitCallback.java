/*
 * Handles the result of saving the chosen area. On success it shows any score reward and sets the
 * task flag for UserStatus.keyName(1). It then copies the area ids and names from the request
 * params into the AppContext and finishes. An API error clears the chosen city and finishes. An
 * exception only clears the city, so the picker stays open for another choice.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.UserStatus;

import java.io.File;
import java.util.Map;

class SelectAreaSubmitCallback implements BaseRequestTask.RequestCallback {
    final SelectAreaActivity activity;

    SelectAreaSubmitCallback(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params,
                               Map<String, File> files) {
        AppContext context = AppUtils.getAppContext((Context) activity.mThis);
        if (result != null) {
            GetScoreInfo getScore = (GetScoreInfo) result;
            AppUtils.showScoreInfo(getScore, activity.mThis);
            context.getTaskManager().setFlag(UserStatus.keyName(1), true);
        }
        // params must hold Integer values under area_id and area_id1 and names under the matching
        // _name keys; a missing id throws when unboxed.
        int areaID = ((Integer) params
                .get("area_id")).intValue();
        String areaName = (String) params
                .get("area_id_name");
        int parentAreaID = ((Integer) params
                .get("area_id1")).intValue();
        String parentAreaName = (String) params
                .get("area_id1_name");

        context.setArea(areaID, parentAreaID, areaName, parentAreaName);
        activity.finish();
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                                 Map<String, File> files) {
        activity.selectedCity = null;
        activity.finish();

    }

    @Override
    public void onException(ApiException ex, Map<String, Object> params,
                               Map<String, File> files) {
        activity.selectedCity = null;
    }
}
