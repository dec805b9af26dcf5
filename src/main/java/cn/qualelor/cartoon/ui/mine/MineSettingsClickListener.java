/*
 * Settings tap, open to any user with no login check: an event report with code 527, when a
 * reporter is set, comes before SoftwareSettingsActivity opens.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class MineSettingsClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineSettingsClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v) {
            if (outer.eventReporter != null) {
                outer.eventReporter.reportEvent("设置", 527);
            }
            AppUtils.startActivity(outer.getActivity(), SoftwareSettingsActivity.class);
        }
    }
