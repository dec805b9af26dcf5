package cn.qualelor.cartoon.ui.newsquare;

import android.support.design.widget.TabLayout;

/**
 * Keeps the pager in step with the tab bar; selecting or reselecting a tab moves the pager to that
 * tab's position.
 */
class ZpToReportTabListener implements TabLayout.c_2 {
	final ZpToReportActivity activity;

	ZpToReportTabListener(ZpToReportActivity activity) {
		this.activity = activity;
	}

	@Override public void a(TabLayout.f tab) {
		activity.viewPager.setCurrentItem(tab.d());
	}

	@Override public void b(TabLayout.f tab) {

	}

	@Override public void c(TabLayout.f tab) {
		activity.viewPager.setCurrentItem(tab.d());
	}
}
