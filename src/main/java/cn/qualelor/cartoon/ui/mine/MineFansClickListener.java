/*
 * Fans tap: a logged-in user has the update number badge hidden and opens FansListActivity, and
 * anyone else goes to LoginUI.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class MineFansClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineFansClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = outer.getActivity();
            if (AppUtils.getAppContext((Context) activity).isUserLoggedInFlag()) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the views
                // around it do not shift.
                outer.updateNumberText.setVisibility(View.INVISIBLE);
                AppUtils.startActivity(outer.getActivity(), FansListActivity.class);
            } else {
                AppUtils.startActivity(activity, LoginUI.class);
            }
        }
    }
