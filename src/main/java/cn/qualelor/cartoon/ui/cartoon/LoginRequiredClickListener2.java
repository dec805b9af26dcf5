/*
 * Opens topic 5 on tap, but only with a network connection. When offline, it shows the app
 * context's network alert instead.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class LoginRequiredClickListener2 implements View.OnClickListener {

    final RecommendFragment fragment;

    LoginRequiredClickListener2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final AppContext ac = AppUtils.getAppContext(fragment.getContext());
        // Returning here means onTopicClicked(5) is skipped entirely while there is no connection.
        if (!ac.isNetworkConnected()) {
            ac.checkNetworkAndAlert();
            return;
        }
        fragment.onTopicClicked(5);
    }
}
