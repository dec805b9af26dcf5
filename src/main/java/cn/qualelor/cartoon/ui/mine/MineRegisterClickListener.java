/*
 * Register tap: a logged-out user opens RegistPhoneUI, and a logged-in user gets no action.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;

class MineRegisterClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineRegisterClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View view) {
            FragmentActivity activity = outer.getActivity();

            // Checking login on every tap keeps a signed-in user out of registration even while
            // the button is still shown.
            if (!AppUtils.getAppContext((Context) activity).isUserLoggedInFlag()) {
                AppUtils.startActivity(activity, RegistPhoneUI.class);
            }
        }
    }
