package cn.qualelor.cartoon.ui.mine;

import android.support.v4.view.ViewPager;

class BillPageChangeListener implements ViewPager.OnPageChangeListener {
        final DaiBiBillActivity outer;

        BillPageChangeListener(DaiBiBillActivity activity) {
            outer = activity;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            // The false argument marks a selection caused by swiping rather than a tab tap.
            outer.selectTab(arg0, false);
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
