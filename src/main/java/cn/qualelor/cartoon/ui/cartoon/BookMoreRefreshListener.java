/*
 * Resets the activity's start offset and reloads with replacement: the offset becomes 0 for list
 * types 0 and 1 and 1 for any other type. The same values mark the last page in the load-more
 * listener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler.
 */
class BookMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BookMoreActivity activity;

    BookMoreRefreshListener(BookMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        switch (activity.listType) {
            case 0:
                activity.startOffset = 0;
                break;
            case 1:
                activity.startOffset = 0;
                break;
            default:
                activity.startOffset = 1;
                break;
        }
        activity.loadBooks(true);
    }
}
