/*
 * Loads the next result page when the list is scrolled to its end.
 */
package cn.qualelor.cartoon.ui.novel;

import android.util.Log;
import android.widget.AbsListView;

class ResultScrollListener implements AbsListView.OnScrollListener {
    final NovelSearchResultActivity activity;

    ResultScrollListener(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int position, int offset, int totalCount) {
        // position is the first visible row and offset the number of visible rows. For example, 15
        // + 5 >= 20 means the last row is on screen. No load runs on the first page or while
        // requestPending is set.
        if (offset + position >= totalCount) {
            Log.d("search", "on bottom");
            if (!this.activity.isFirstPage() && !this.activity.requestPending) {
                this.activity.performSearch(this.activity.searchParams, false, false);
            }
        }
    }
}
