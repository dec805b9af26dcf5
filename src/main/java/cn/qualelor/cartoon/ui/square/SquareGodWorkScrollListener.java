/*
 * Scroll listener for the author's works list. It ignores scroll position updates and, only when
 * scrolling becomes idle, checks whether the first visible row is the top one.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.AbsListView;
import android.widget.ListView;

class SquareGodWorkScrollListener implements android.widget.AbsListView.OnScrollListener
{
	final SquareGodWorkActivity activity;
	/**
	 * The list whose first visible position is read, passed in apart from the AbsListView the
	 * callbacks receive.
	 */
	final ListView listView;

	SquareGodWorkScrollListener(SquareGodWorkActivity activity, ListView listView)
	{
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
			case android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			{
				if (listView.getFirstVisiblePosition() == 0)
				{
				}
				break;
			}
		}
	}
}
