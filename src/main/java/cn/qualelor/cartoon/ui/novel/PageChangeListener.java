/*
 * Keeps the detail activity's tabs in step with its pager: tab visuals are refreshed on every
 * scroll callback, and a selected page becomes the active tab.
 */
package cn.qualelor.cartoon.ui.novel;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NovelNewDetailActivity activity;

    PageChangeListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll callback, so updateTabs is called many times during a single
        // swipe.
        activity.mPagerAdapter.updateTabs();
    }

    @Override
    public void onPageSelected(int position) {
        activity.switchTab(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
