/*
 * Opens topic 2 on tap, but only when the device has a network connection. Otherwise the app
 * context shows its network alert and nothing opens.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class LoginRequiredClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    LoginRequiredClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final AppContext ac = AppUtils.getAppContext(fragment.getContext());
        // The check runs first, so a tap made while offline never reaches onTopicClicked.
        if (!ac.isNetworkConnected()) {
            ac.checkNetworkAndAlert();
            return;
        }
        fragment.onTopicClicked(2);
    }
}
