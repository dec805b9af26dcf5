/*
 * Reacts to the merge header of the history list. Clear uploads pendingList through uploadHistory.
 * Close deletes the stored read states for user id 0, hides the header and saves a false merge
 * state for the current user.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.MergeHistoryPrefs;
import cn.qualelor.cartoon.adapter.BookHistoryAdapter;

class HistoryAdapterListener implements BookHistoryAdapter.HistoryHeaderListener {
    final HistoryFragment fragment;

    HistoryAdapterListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
        fragment.uploadHistory(fragment.pendingList);
    }

    @Override
    public void onClose() {
        fragment.appContext.getApiClient().deleteReadStates(0);
        fragment.adapter.setHeaderVisible(false);
        MergeHistoryPrefs.saveMergeState(AppContext.getInstance().getUserId(), false);
    }
}
