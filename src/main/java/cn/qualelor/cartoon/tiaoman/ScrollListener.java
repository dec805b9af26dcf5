/*
 * Tracks whether a comment list has more rows than fit on screen, and writes that into a static
 * flag of whichever screen built the listener. The three constructors fix the owner type, and
 * onScroll picks the flag by that type.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.AbsListView;

/**
 * Scroll listener of the comment lists: the header may animate only while the list overflows the
 * screen, so each scroll sets the owner's animation flag to whether rows are left off screen.
 */
class ScrollListener implements AbsListView.OnScrollListener {

    /**
     * Kept as Object so one field can hold any of the three owner types. The instanceof checks in
     * onScroll depend on it.
     */
    final Object owner;

    ScrollListener(TiaomanCommentDetailActivity activity) {
        this.owner = activity;
    }

    ScrollListener(ChapterCommentFragment3 fragment) {
        this.owner = fragment;
    }

    ScrollListener(ChapterCommentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 10 visible rows of 25 gives true, and 8 visible of 8 gives false. The first
        // visible position plays no part.
        boolean overflows = visibleItemCount < totalItemCount;
        if (owner instanceof TiaomanCommentDetailActivity) {
            // The flags are static, so every instance of that screen type shares the last value
            // written by any of its lists.
            TiaomanCommentDetailActivity.animEnabled = overflows;
        } else if (owner instanceof ChapterCommentFragment3) {
            ChapterCommentFragment3.canShowHeader = overflows;
        } else {
            // Reached for the ChapterCommentFragment owner, the only one left after the two checks
            // above.
            ChapterCommentFragment.ANIMATIONENABLED = overflows;
        }
    }
}
