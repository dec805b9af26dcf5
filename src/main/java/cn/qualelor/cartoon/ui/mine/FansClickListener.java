/*
 * Opens the fans list when the app context for the fragment's activity reports a logged-in user,
 * and otherwise defers to the fragment's openLoginPage.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class FansClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    FansClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // Login state is looked up through AppUtils from the activity on each click, not from the
        // fragment's cached appContext.
        if (AppUtils.getAppContext((Context) fragment.getActivity()).isUserLoggedInFlag()) {
            AppUtils.startActivity(fragment.getActivity(),
                    FansListActivity.class);
        } else {
            fragment.openLoginPage();
        }
    }
}
