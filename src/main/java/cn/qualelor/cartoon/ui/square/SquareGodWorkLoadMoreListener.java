/*
 * Load-more listener that requests the next page of works from currentPage as a non-refresh
 * request, so the callback stops the list footer.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class SquareGodWorkLoadMoreListener implements RefreshListView.OnRefreshListener
{
    final SquareGodWorkActivity activity;

    SquareGodWorkLoadMoreListener(SquareGodWorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore()
    {
        activity.loadWorks(activity.currentPage, false);
    }
}
