/*
 * Pull-to-refresh reloads the praise list from lastId 0 with clear true, so the callback empties
 * items and stops the refresh spinner.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;

class PraiseListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final PraiseListFragment fragment;

    PraiseListRefreshListener(PraiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPraises(0,true);
    }
}
