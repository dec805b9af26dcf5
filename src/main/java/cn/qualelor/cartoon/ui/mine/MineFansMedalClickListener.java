/*
 * Fans medal tap: a logged-in user opens ZpFansMedalActivity, followed by a report with code 528
 * when an event reporter is set; anyone else goes to LoginUI through the fragment's activity
 * field.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class MineFansMedalClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineFansMedalClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View view) {
            if (outer.appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(outer.getActivity(), ZpFansMedalActivity.class);
                // The reporter may be null, in which case the report is skipped and the screen
                // still opens.
                if (outer.eventReporter != null) {
                    outer.eventReporter.reportEvent("设置粉丝勋章", 528);
                }
            } else {
                AppUtils.startActivity(outer.activity, LoginUI.class);
            }
        }
    }
