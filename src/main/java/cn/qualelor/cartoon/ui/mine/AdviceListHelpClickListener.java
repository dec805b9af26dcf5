/*
 * Click handler on the advice list screen that opens the common problems help page through
 * AppUtils.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class AdviceListHelpClickListener implements View.OnClickListener {
    final AdviceListActivity activity;

    AdviceListHelpClickListener(AdviceListActivity mThis) {
        this.activity = mThis;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivity(activity,
                ZpCommonProblemsActivity.class);
    }
}
