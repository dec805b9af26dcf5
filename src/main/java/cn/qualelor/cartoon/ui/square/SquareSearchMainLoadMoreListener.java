/*
 * On load-more, calls searchWorks with themeKeyword and cursor unusedCountF when the themeKeyword
 * test passes, and returns without hiding the footer. Otherwise it only hides this holder's
 * footer; SquareSearchMainResultCallback hides it after a search.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class SquareSearchMainLoadMoreListener implements RefreshListView.OnRefreshListener {
    final SquareSearchMainActivity activity;
    final SquareSearchMainActivity.PageHolder holder;

    SquareSearchMainLoadMoreListener(SquareSearchMainActivity activity, SquareSearchMainActivity.PageHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onLoadingMore() {
        if (activity.themeKeyword != "") {
            activity.searchWorks(activity.themeKeyword, activity.unusedCountF, false);
            return;
        }
        holder.refreshList.hideFooterView();
    }
}
