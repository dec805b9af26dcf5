/*
 * Scrolls the country list to the first entry under the letter touched on the side bar.
 */
package cn.qualelor.cartoon.ui.mine;

import io.rong.imkit.mention.SideBar;

/**
 * 右侧字母列表变化监听器
 */
class CountryLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {
	final CountryListFragment fragment;

	CountryLetterChangedListener(CountryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = fragment.countryAdapter.getPositionForSection(s.charAt(0));
		// -1 means no entry has that letter, so the list stays where it is.
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}
}
