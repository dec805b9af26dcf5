/*
 * Keeps the tabs and the scrolling header in step with the pager. Each time a page is selected, it
 * selects the matching tab and hands that page's fragment to the scroll layout's helper.
 */
package cn.qualelor.cartoon.ui.mine;

import android.support.v4.view.ViewPager;

class PersonalHomePageChangeListener implements ViewPager.OnPageChangeListener {
    final PersonalNewHomeActivity activity;

    PersonalHomePageChangeListener(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectTab(position);
        // The fragment at this position must implement ScrollableContainer, or the cast throws.
        this.activity.scrollLayout.getHelper().setCurrentScrollableContainer((com.scrollable.ScrollableHelper.ScrollableContainer) this.activity.fragments.get(position));
    }
}
