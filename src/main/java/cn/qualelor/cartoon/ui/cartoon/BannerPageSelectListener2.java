/*
 * Page-select listener for a banner of the home fragment; it holds the fragment but its pageSelect
 * callback does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.FlyBanner;

class BannerPageSelectListener2 implements FlyBanner.PageSelectListener {
    final ZpNewHomeFragment fragment;

    BannerPageSelectListener2(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void pageSelect(int i) {
    }
}
