/*
 * Passes tab selections to FightRankActivity.selectPage. Reselecting a tab calls it too, so
 * tapping the current tab still loads that page while its list is empty.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.design.widget.TabLayout;

class FightRankTabListener implements TabLayout.OnTabSelectedListener {
	final FightRankActivity activity;

	FightRankTabListener(FightRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// select
		activity.selectPage(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// unselect
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// re-select
		activity.selectPage(tab.getPosition());
	}
}
