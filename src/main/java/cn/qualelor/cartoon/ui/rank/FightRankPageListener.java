/*
 * Forwards each page the ViewPager settles on to FightRankActivity.selectPage, which keeps tab
 * syncing and first-time loading in one place; scroll events are ignored.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.v4.view.ViewPager;

class FightRankPageListener implements ViewPager.OnPageChangeListener {
	final FightRankActivity activity;

	FightRankPageListener(FightRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pageIndex) {
		activity.selectPage(pageIndex);
	}

	@Override
	public void onPageScrolled(int pageIndex, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
