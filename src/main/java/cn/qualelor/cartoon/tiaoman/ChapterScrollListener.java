/*
 * Passes scroll events on to commentListView and records whether the list overflows the screen.
 * That flag is stored in animationEnabled.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.AbsListView;

/**
 * Scroll listener for chapter comment list in ChapterCommentFragment2.
 * Forwards scroll events to RefreshListView and toggles header visibility.
 */
class ChapterScrollListener implements AbsListView.OnScrollListener {
    private final ChapterCommentFragment2 fragment;

    ChapterScrollListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // commentListView gets every scroll callback, so its own scroll handling keeps working.
        fragment.commentListView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.commentListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // With 8 of 20 rows visible the list scrolls, so animationEnabled is true. With 20 of 20
        // visible it is false.
        if (visibleItemCount < totalItemCount) {
            fragment.animationEnabled = true;
        } else {
            fragment.animationEnabled = false;
        }
    }
}
