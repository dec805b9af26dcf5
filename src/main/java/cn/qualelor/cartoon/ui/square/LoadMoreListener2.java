/*
 * When the work search list asks for more rows, searches again with the current work keyword. With
 * no keyword, it just closes the footer.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

/**
 * Load-more listener for the work search list.
 */
class LoadMoreListener2 implements RefreshListView.OnRefreshListener {
    final SquareSearchMainActivity activity;
    final SquareSearchMainActivity.PageHolder holder;

    LoadMoreListener2(SquareSearchMainActivity activity, SquareSearchMainActivity.PageHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onLoadingMore() {
        if (activity.workKeyword != "") {
            // Passes unusedCountD and false, unlike the first search from history or a tag, which
            // passes 0 and true.
            activity.searchThemes(activity.unusedCountD, false, activity.workKeyword);
        } else {
            // No request is made here, so the footer is hidden directly; otherwise it would stay
            // visible.
            holder.refreshList.hideFooterView();
        }
    }
}
