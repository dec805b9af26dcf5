/*
 * Reports the click when an eventReporter exists, refreshes the app context's local state, then
 * opens the combined reading history screen, with no login check.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.HistoryForcartoonAndNovelActivity;

class HistoryClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    HistoryClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        // A null reporter only skips the report; the refresh and navigation still run.
        if (fragment.eventReporter != null) {
            fragment.eventReporter.reportEvent("浏览历史", 576);
        }
        fragment.appContext.refreshLocalState();
        AppUtils.startActivity(fragment.getActivity(),
                HistoryForcartoonAndNovelActivity.class);
    }
}
