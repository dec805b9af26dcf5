/*
 * Feeds a ViewPager from two parallel lists, where the fragment and the title at the same index
 * form one page and its tab label.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;

	public FragmentTitlePagerAdapter(FragmentManager fm,
			List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null fragment list counts as zero pages.
		return fragments != null ? this.fragments.size() : 0;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
		// so pages are rebuilt from the lists.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs an entry for every fragment index, or this throws.
		return titles.get(position);
	}
}
