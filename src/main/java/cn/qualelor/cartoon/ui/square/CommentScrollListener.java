package cn.qualelor.cartoon.ui.square;

import android.widget.AbsListView;

/**
 * Hands scroll events on to the reply list, which loads more rows from them, and closes the
 * keyboard and the emoji panel once the user starts scrolling.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final SquareCommentDetailsActivity activity;

    CommentScrollListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.listView.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideSoftInput();
            activity.hideEmoticons(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
