/*
 * Requests the next page when the recycler view reaches its end, unless the activity's start
 * offset marks the last page, in which case it only finishes the load-more state. List types 0 and
 * 1 treat an offset of 0 as the end, and other types treat 1 as the end.
 */
package cn.qualelor.cartoon.ui.cartoon;

import com.gallezo.ARecyclerView;

/**
 * Load-more handler.
 */
class BookMoreLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    private final BookMoreActivity activity;

    BookMoreLoadMoreListener(BookMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        switch (activity.listType) {
            case 0:
                if (activity.startOffset != 0) {
                    activity.loadBooks(false);
                } else {
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
            case 1:
                if (activity.startOffset != 0) {
                    activity.loadBooks(false);
                } else {
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
            default:
                if (activity.startOffset != 1) {
                    activity.loadBooks(false);
                } else {
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
        }
    }
}
