/*
 * Sends a logged-out user to LoginUI and does nothing for a logged-in user, so the attached view
 * acts only as a login prompt.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

/**
 * Logic for login required click (opens login when not logged in).
 */
class LoginRequiredClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    LoginRequiredClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // The check uses the fragment's cached appContext instead of looking it up from the
        // activity.
        if (!fragment.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(fragment.activity,
                    LoginUI.class);
        }
    }
}
