/*
 * Keeps the popular rank activity's selected page in step with swipes of the ViewPager by passing
 * each newly selected position to selectPage; scroll progress and scroll state changes are
 * ignored.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.v4.view.ViewPager;

class PopularPageChangeListener implements ViewPager.OnPageChangeListener {
    final PopularRankActivity activity;

    PopularPageChangeListener(PopularRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position);
    }

}
