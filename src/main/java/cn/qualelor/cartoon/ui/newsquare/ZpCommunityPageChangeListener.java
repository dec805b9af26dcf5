/*
 * Reports each newly selected ViewPager page in ZpCommunitySearchActivity through trackTab; scroll
 * progress and state changes are ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.view.ViewPager;

class ZpCommunityPageChangeListener implements ViewPager.OnPageChangeListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunityPageChangeListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.trackTab(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
