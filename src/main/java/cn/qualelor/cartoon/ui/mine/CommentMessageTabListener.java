package cn.qualelor.cartoon.ui.mine;

import android.support.design.widget.TabLayout;

/**
 * Keeps the activity's viewPager on the tab the user picks. Selecting or reselecting a tab moves
 * the pager to that tab's position, and unselecting a tab changes nothing.
 */
class CommentMessageTabListener implements TabLayout.OnTabSelectedListener {
    final CommentMessageActivity activity;

    CommentMessageTabListener(final CommentMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
