/*
 * Receives the current user's stored read states. It sorts them newest first, makes them both
 * localHistory and displayList, and applies displayList to the adapter. onFinished dismisses the
 * loading dialog that loadHistory showed and updates the empty tip and the empty listener.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import java.util.Collections;
import java.util.List;

class LocalLoadCallback implements ColleagueSyncState.HistoryLoaderCallback {
    final HistoryFragment fragment;

    LocalLoadCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<CartoonBookReadStateInfo> localHistory) {
        // A detached fragment has no views to update, so the result is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // On null, displayList is left as it was. That may be the user id 0 list if
        // LocalHistoryCallback ran first, and applyList then shows that list.
        if (localHistory != null) {
            Collections.sort(localHistory, fragment.new InsertTimeComparator());
            fragment.localHistory = localHistory;
            fragment.displayList = localHistory;
        }
        fragment.applyList(fragment.displayList);
    }

    @Override
    public void onFinished() {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // The same count rule as updateEmptyState applies here. Without an adapter, the list is
        // shown as empty.
        if (fragment.adapter != null) {
            if (fragment.adapter.getItemCount() <= 1) {
                fragment.tipLayout.setVisibility(View.VISIBLE);
                fragment.emptyTipView.setText(R.string.you_not_have_colleagues_tip);
                if (fragment.emptyListener != null)
                    fragment.emptyListener.onEmptyChanged(true);
            } else {
                fragment.tipLayout.setVisibility(View.GONE);
                fragment.emptyTipView.setText("");
                if (fragment.emptyListener != null)
                    fragment.emptyListener.onEmptyChanged(false);
            }
        } else {
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.emptyTipView.setText(R.string.you_not_have_colleagues_tip);
            if (fragment.emptyListener != null) {
                fragment.emptyListener.onEmptyChanged(true);
            }
        }
    }
}
