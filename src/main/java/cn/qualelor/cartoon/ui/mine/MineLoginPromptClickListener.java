/*
 * Login prompt tap: only a logged-out user triggers the fragment's openLoginPage, and once the
 * user is logged in the tap does nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class MineLoginPromptClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineLoginPromptClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v1) {
            if (!AppUtils.getAppContext((Context) outer.getActivity()).isUserLoggedInFlag()) {
                outer.openLoginPage();
            }
        }
    }
