/*
 * Forwards bottom-bar visibility changes from the touch view pager to the static comment
 * fragment's animateHeader, but only while the pager shows page 0 and that fragment exists.
 */
package cn.qualelor.cartoon.tiaoman;

import com.viewpagerindicator.TouchViewPager;

class PagerTouchListener2 implements TouchViewPager.OnBottomBarVisibilityListener {
    final TiaomanCommentListActivity activity;

    PagerTouchListener2(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onBottomBarVisibilityChanged(Boolean direction) {
        if (activity.viewPager.getCurrentItem() == 0) {
            if(TiaomanCommentListActivity.commentFragment != null){
                TiaomanCommentListActivity.commentFragment.animateHeader(direction.booleanValue());
            }
        }
    }
}
