/*
 * Click handler that opens the ZpBlockedList screen when the app context reports a logged-in user,
 * and otherwise sends the user to login through AppUtils.gotoLogin.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.newsquare.ZpBlockedList;

class SettingsBlockedListClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    SettingsBlockedListClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time, so a later login takes effect on the next click.
        if (activity.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity,
                    ZpBlockedList.class);
        } else {
            AppUtils.gotoLogin(activity);
        }
    }
}
