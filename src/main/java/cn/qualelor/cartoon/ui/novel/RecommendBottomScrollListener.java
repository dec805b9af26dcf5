/*
 * Loads the next page of recommended books when the list reaches its last item, using the
 * activity's start position as the page.
 */
package cn.qualelor.cartoon.ui.novel;

import android.util.Log;
import android.widget.AbsListView;

class RecommendBottomScrollListener implements AbsListView.OnScrollListener {
    final NovelRecommendActivity activity;

    RecommendBottomScrollListener(NovelRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item, and also when the list is empty, since
        // 0 + 0 >= 0.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            Log.d("search", "on bottom");
            // A start of 0 or a set loading flag blocks the request; otherwise page is set to
            // start before the request, e.g. start 20 requests page 20 with the activity's type
            // and url.
            if (activity.start != 0 && !activity.loading) {
                activity.page = activity.start;
                activity.requestBooks(activity.page, activity.type, activity.url);
            }
        }
    }
}
