/*
 * Links the reward screen's tabs to its pager. Selecting a tab marks its custom view as selected,
 * moves the pager to the same index and reports a stats event. Unselecting a tab clears those
 * marks.
 */
package cn.qualelor.cartoon.ui.pay;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class PayTabListener implements TabLayout.OnTabSelectedListener {
	final NewPropsRewardActivity activity;

	PayTabListener(NewPropsRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// getCustomView must not be null, so every tab needs a custom view that contains
		// tab_pay_view and tab_pay_tv.
		tab.getCustomView().findViewById(R.id.tab_pay_view).setSelected(true);
		tab.getCustomView().findViewById(R.id.tab_pay_tv).setSelected(true);
		activity.viewPager.setCurrentItem(tab.getPosition());
		// Position 0 reports event 420 and every other position reports 421, each only when
		// statsTracker is set.
		if (tab.getPosition() == 0) {
			if (activity.statsTracker != null)
				activity.statsTracker.reportEvent("打赏道具选择->商城",
						420);
		} else {
			if (activity.statsTracker != null)
				activity.statsTracker.reportEvent("打赏道具选择->背包",
						421);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		tab.getCustomView().findViewById(R.id.tab_pay_view).setSelected(false);
		tab.getCustomView().findViewById(R.id.tab_pay_tv).setSelected(false);
	}
}
