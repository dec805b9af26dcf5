/*
 * Profile tap: only a logged-out user gets a response, which opens LoginUI; for a logged-in user
 * this listener does nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class MineProfileClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineProfileClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View view) {
            FragmentActivity activity = outer.getActivity();
            // Login state is read on every tap, so a login made elsewhere changes this behaviour
            // at once.
            if (!AppUtils.getAppContext((Context) activity).isUserLoggedInFlag()) {
                AppUtils.startActivity(activity, LoginUI.class);
            }
        }
    }
