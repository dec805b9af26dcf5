/*
 * Steps the contribution news list one child at a time, smooth-scrolling to each child's top every
 * two seconds. When the index nears itemCount, it resets to 1 and posts a jump back to the top.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/** 自动滚动任务 */
class AutoScrollTask implements Runnable {
    final NovelDetailFragment novelFragment;
    /**
     * Bound used to decide when the index wraps.
     */
    final int itemCount;

    AutoScrollTask(NovelDetailFragment fragment, int count) {
        novelFragment = fragment;
        itemCount = count;
    }

    @Override
    public void run() {
        if (novelFragment.contributionScroll != null && novelFragment.canScroll) {
            View child = novelFragment.contributionNewsContent.getChildAt(novelFragment.autoScrollIndex);
            novelFragment.contributionScroll.smoothScrollTo(0, child.getTop());
            novelFragment.autoScrollIndex++;
            // With itemCount 12, the task scrolls to children up to index 10. After that the index
            // becomes 11, which is greater than 10, so a reset to the top is posted for 500 ms
            // later and the next step starts again at child 1.
            if (novelFragment.autoScrollIndex > itemCount - 2) {
                novelFragment.handler.postDelayed(new ScrollResetTask(this), 500L);
                novelFragment.autoScrollIndex = 1;
            }
            // Reschedules itself every time, so the loop ends only when contributionScroll is null
            // or canScroll is false at run time.
            novelFragment.handler.postDelayed(this, 2000L);
        }
    }
}
