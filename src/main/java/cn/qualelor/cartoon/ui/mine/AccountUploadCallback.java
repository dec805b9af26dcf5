/*
 * Handles the result of an account-setting request. It turns the returned ResourceMapper list into
 * a comma-joined string of label ids. It stores that string in AppContext through one of three
 * savers chosen by mode, then asks the owning activity to refresh its user info. The error, finish
 * and exception callbacks have empty bodies, so only a success changes stored state.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ResourceMapper;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 账户信息提交回调：把选中项以逗号拼接后按模式写回 AppContext。
 */
class AccountUploadCallback implements BaseRequestTask.RequestCallback {
    final AccountSettingNewActivity activity;
    final int mode;
    final AppContext appContext;

    /**
     * @param activity 所属的 Activity。
     * @param mode 写回模式（0、1、2）。
     * @param appContext 应用上下文。
     */
    AccountUploadCallback(AccountSettingNewActivity activity, int mode, AppContext appContext) {
        this.activity = activity;
        this.mode = mode;
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> mapParams, Map<String, File> mapFiles) {
        // The result is cast unchecked to a ResourceMapper list. Only items whose hasGender() is
        // true add anything, each as its label id plus a comma, so ids 3 and 7 give "3,7," with
        // the trailing comma kept.
        List<ResourceMapper> list = (List<ResourceMapper>) result;
        StringBuffer sb = new StringBuffer();
        for (ResourceMapper item : list) {
            if (item.hasGender()) {
                sb.append(item.getLabelId() + ",");
            } else {
                sb.append("");
            }

        }

        // Mode 0 saves hobbies, 1 saves properties and 2 saves comic preferences. Any other mode
        // stores nothing, but the refresh below still runs.
        if (mode == 0) {
            appContext.saveHobby("" + sb);
        } else if (mode == 1) {
            appContext.saveProperty("" + sb);
        } else if (mode == 2) {
            appContext.saveComicPref("" + sb);
        }
        // 更新提交成功的信息
        activity.refreshUserInfo();

    }

    @Override
    public void onError(ApiError error, Map<String, Object> mapParams, Map<String, File> mapFiles) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> map, Map<String, File> mapFiles) {

    }

}
