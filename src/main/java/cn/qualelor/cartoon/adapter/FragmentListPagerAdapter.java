/*
 * Feeds a ViewPager from a list of fragments: page index i is the list entry at i, and the page
 * count is the list size.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Kept by reference, so changes the caller makes to this list show through getItem and
	 * getCount.
	 */
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

}
