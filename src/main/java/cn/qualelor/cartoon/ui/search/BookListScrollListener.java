/*
 * Loads the next page of search results once the list is scrolled to its last row, but only when
 * the first page is not current and no request is running.
 */
package cn.qualelor.cartoon.ui.search;

import android.util.Log;
import android.widget.AbsListView;

class BookListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final SearchResult result;

    BookListScrollListener(SearchResult result) {
        this.result = result;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The sum reaches the total only when the last row is on screen; for example 8 visible
        // from index 4 with 12 items gives 12 >= 12.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            Log.d("search", "on bottom");
            if (!result.isFirstPage() && !result.loading)
                result.loadResults(result.params, false, false);
        }
    }
}
