/*
 * Click handler that signs the user out: when the stored platform is huawei it first sets up the
 * HMS agent, then, only if a user is logged in, it clears the login and runs the follow-up tasks
 * for that user before closing the screen and posting a false BoolFlag.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.MergeHistoryPrefs;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request.ReadStateRefreshTask;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.stats.BoolFlag;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    LogoutClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any exception here is printed and swallowed, so the logout below still runs.
            if (PlatformLoginTask.loadPlatformInfo(this.activity).get("platform_from").equals("huawei")) {
                this.activity.initHmsAgent();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (this.activity.appContext.isUserLoggedInFlag()) {
            // The id is read before logout() so the read-state refresh and push alias unbinding
            // receive the id held before signing out.
            int userId = this.activity.appContext.getUserId();
            this.activity.appContext.logout();
            ReadStateRefreshTask readStateRefreshTask = new ReadStateRefreshTask(this.activity.mThis, userId);
            readStateRefreshTask.setUiName(this.activity.mPageName);
            readStateRefreshTask.start2();
            UmengPushHelper.unbindAlias(this.activity.appContext, userId);
            UmengAnalytics.signOffProfile();
            CollectManager2.syncCollects(this.activity.mThis);
            new BadgeHelper().logoutRong();
            MergeHistoryPrefs.clearMergeState();
            this.activity.finish();
            EventBus.getDefault().post(new BoolFlag(false));
        }
    }
}
