/*
 * Starts paging for MoreWeekPopualarActivity when its list reaches the end, for activity types 1
 * and 9 only.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.util.Log;
import android.widget.AbsListView;

class MoreWeekPopularScrollListener implements AbsListView.OnScrollListener {

    final MoreWeekPopualarActivity activity;

    MoreWeekPopularScrollListener(MoreWeekPopualarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (activity.type == 1
                || activity.type == 9) {
            // True once the last row is visible; e.g. first 17 plus 3 visible gives 20 >= 20
            // items. It fires on every scroll callback at the bottom, so the loading flag keeps
            // requests from repeating.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                Log.d("search", "on bottom");
                if (!activity.isFirstPage() && !activity.loading) {
                    // The loadState from the last result becomes the page to fetch.
                    activity.page = activity.loadState;
                    activity.loadBooks(activity.type, activity.page, true);
                }
            }
        }
    }
}
