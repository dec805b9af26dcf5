/*
 * Bottom-bar visibility listener for the comment pager that forwards the new visibility to the
 * header of the ChapterCommentFragment on page 0, but only while that page is showing.
 */
package cn.qualelor.cartoon.tiaoman;

import com.viewpagerindicator.TouchViewPager;

class PagerTouchListener implements TouchViewPager.OnBottomBarVisibilityListener {
    final TiaomanCommentActivity activity;

    PagerTouchListener(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomBarVisibilityChanged(Boolean aBoolean) {
        // Any exception here, such as a failed cast or a null field, is printed and ignored.
        try {
            if (activity.viewPager.getCurrentItem() == 0) {
                ChapterCommentFragment fragment = (ChapterCommentFragment) activity.pagerAdapter.getItem(0);
                fragment.setHeaderVisible(aBoolean.booleanValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
