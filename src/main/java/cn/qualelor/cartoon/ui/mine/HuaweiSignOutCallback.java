/*
 * HMS sign-out callback that only logs: a nonzero status or a null result is logged as an error
 * with the status code appended, and success is logged under a separate tag.
 */
package cn.qualelor.cartoon.ui.mine;

import com.huawei.android.hms.agent.hwid.a.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignOutResult;

import cn.qualelor.cartoon.common.Logger;

class HuaweiSignOutCallback implements SignOutHandler {
    final SoftwareSettingsActivity activity;

    HuaweiSignOutCallback(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, SignOutResult signOutResult) {
        if (i != 0 || signOutResult == null) {
            Logger.logError("退出登录失败:" + i);
            return;
        }
        Logger.logErrorWithTag("华为--------", i + ":注销状态");
    }
}
