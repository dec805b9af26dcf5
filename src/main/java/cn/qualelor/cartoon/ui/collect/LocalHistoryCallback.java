/*
 * Receives the stored read states requested for user id 0 when a user is logged in. It sorts them
 * newest first and stores them as sortedList and displayList without calling applyList, so they
 * appear only if a later applyList uses that displayList.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.ui.ColleagueSyncState;

import java.util.Collections;
import java.util.List;

class LocalHistoryCallback implements ColleagueSyncState.HistoryLoaderCallback {
    final HistoryFragment fragment;

    LocalHistoryCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoaded(List<CartoonBookReadStateInfo> localHistory) {
        // Results that arrive after the fragment has detached are dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (localHistory != null) {
            Collections.sort(localHistory, fragment.new InsertTimeComparator());
            fragment.sortedList = localHistory;
            fragment.displayList = localHistory;
        }
    }

    @Override
    public void onFinished() {
    }
}
