/*
 * Keeps the activity's ViewPager on the page that matches the selected tab; reselecting a tab sets
 * the page as well, and unselecting does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.design.widget.TabLayout;

class ZpToReportTabListener implements TabLayout.OnTabSelectedListener {
	final ZpToReportActivity activity;

	ZpToReportTabListener(ZpToReportActivity activity) {
		this.activity = activity;
	}

	@Override public void onTabSelected(TabLayout.Tab tab) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override public void onTabReselected(TabLayout.Tab tab) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}
}
