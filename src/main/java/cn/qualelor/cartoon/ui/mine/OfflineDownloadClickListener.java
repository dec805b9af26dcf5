/*
 * Reports the tap when a reporter exists, refreshes the app context's local state, then opens the
 * offline download screen; no login is required.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.download.OffLineDownLoadActivity;

class OfflineDownloadClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    OfflineDownloadClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // A null eventReporter skips only the report.
        if (fragment.eventReporter != null) {
            fragment.eventReporter.reportEvent("点击下载管理", 591);
        }
        fragment.appContext.refreshLocalState();
        AppUtils.startActivity(fragment.getActivity(),
                OffLineDownLoadActivity.class);
    }
}
