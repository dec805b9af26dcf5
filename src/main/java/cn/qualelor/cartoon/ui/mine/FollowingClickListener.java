/*
 * Opens SquareMyFoucusActivity for a logged-in user and otherwise asks the fragment to show its
 * login page, the same check the fans button uses.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.square.SquareMyFoucusActivity;

class FollowingClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    FollowingClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // Login state is read fresh on each click through the activity's app context.
        if (AppUtils.getAppContext((Context) fragment.getActivity()).isUserLoggedInFlag()) {
            AppUtils.startActivity(fragment.getActivity(),
                    SquareMyFoucusActivity.class);
        } else {
            fragment.openLoginPage();
        }
    }
}
