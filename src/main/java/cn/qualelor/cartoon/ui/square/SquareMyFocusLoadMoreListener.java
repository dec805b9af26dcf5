/*
 * Load-more listener for the followed-users list. It continues from lastPosition, the end the last
 * response reported, and when that is 0 it only turns the loading indicator off.
 */
package cn.qualelor.cartoon.ui.square;

import com.gallezo.ARecyclerView;

class SquareMyFocusLoadMoreListener implements ARecyclerView.OnLoadMoreListener
{
	final SquareMyFoucusActivity activity;

	SquareMyFocusLoadMoreListener(SquareMyFoucusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoadMore()
	{
		if (activity.lastPosition != 0)
		{
			activity.pageStart = activity.lastPosition;
			activity.loadFocusList();
		}
		else
		{
			activity.recyclerView.setLoadMoreFreshing(false);
		}
	}
}
