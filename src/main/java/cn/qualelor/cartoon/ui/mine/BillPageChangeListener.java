/*
 * Keeps the bill screen's tabs in step with its ViewPager: each page selection calls selectTab
 * with that page index and false, unlike the tab click listeners, which pass true.
 */
package cn.qualelor.cartoon.ui.mine;

import android.support.v4.view.ViewPager;

class BillPageChangeListener implements ViewPager.OnPageChangeListener {
        final DaiBiBillActivity outer;

        BillPageChangeListener(DaiBiBillActivity activity) {
            outer = activity;
        }

        /**
         * Scroll offsets and scroll state changes are not used; only the selected page drives the
         * tabs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            outer.selectTab(position, false);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
