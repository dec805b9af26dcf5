/*
 * Scrolls the controller's list to the first item whose letters begin with the side-bar letter
 * being touched.
 */
package cn.qualelor.cartoon.sortlist;

import io.rong.imkit.mention.SideBar;

class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener
{
	final SortListController controller;

	LetterTouchListener(SortListController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onTouchingLetterChanged(String s)
	{
		// 该字母首次出现的位置
		int position = controller.adapter.getPositionForSection(s.charAt(0));
		// -1 means no item has that letter, so the list stays where it is.
		if (position != -1)
		{
			controller.listView.setSelection(position);
		}

	}
}
