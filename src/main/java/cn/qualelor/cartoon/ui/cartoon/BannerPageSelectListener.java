/*
 * Tracks which banner page is current and reports it only while the fragment is visible.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.FlyBanner;

class BannerPageSelectListener implements FlyBanner.PageSelectListener {

    final RecommendFragment fragment;

    BannerPageSelectListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pageSelect(int index) {
        // Saved whether or not the fragment is visible, so currentIndex always holds the latest
        // page.
        fragment.currentIndex = index;
        if (fragment.visibleToUser) {
            fragment.reportCurrentItem();
        }
    }
}
