package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

/**
 * Opens the login screen when the user is not logged in, otherwise runs the follow-up actions.
 */
/* package */ class LoginCheckClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    LoginCheckClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

        /**
         * A logged-out user only gets the login screen. A logged-in user has barrage mode and the
         * controls cleared before the barrage editor opens.
         */
        @Override
        public void onClick(View v) {
            if (!activity.appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(activity, LoginUI.class);
            } else {
                activity.disableBarrageMode();
                activity.hideControls();
                activity.showDanmaMenuState();
            }
        }
    }
