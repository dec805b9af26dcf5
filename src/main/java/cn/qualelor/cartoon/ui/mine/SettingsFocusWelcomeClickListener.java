/*
 * Click handler that opens ZpFocusWelcomeActivity for a logged-in user.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class SettingsFocusWelcomeClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    SettingsFocusWelcomeClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login flag is checked at each click. Without a login, the user is routed to login
        // instead of the welcome screen.
        if (activity.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity,
                    ZpFocusWelcomeActivity.class);
        } else {
            AppUtils.gotoLogin(activity);
        }
    }
}
