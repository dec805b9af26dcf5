/*
 * Fills one of two lists in SquareSearchMainActivity from a loaded list. Tab 1 fills workDsThemes
 * and its adapter; any other tab value fills themeDsThemes.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

/**
 * Fills the god work list of the given tab.
 */
class ListLoadCallback implements ApiRequest.OnSuccessListener {
    final SquareSearchMainActivity activity;
    final int tab;

    ListLoadCallback(SquareSearchMainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null) {
            List list = (List) data;
            if (this.tab == 1) {
                // A reply with zero items leaves the current entries in place instead of clearing
                // them.
                if (list != null && list.size() > 0) {
                    // Clear plus addAll keeps the same list object the adapter already holds, so
                    // notifying the adapter is enough to redraw.
                    activity.workDsThemes.clear();
                    activity.workDsThemes.addAll(list);
                    activity.workDsAdapter.notifyDataSetChanged();
                }
            } else {
                if (list != null && list.size() > 0) {
                    activity.themeDsThemes.clear();
                    activity.themeDsThemes.addAll(list);
                    activity.themeDsAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
