/*
 * Swipe refresh listener that reloads works from start 0 as a refresh, so the callback replaces
 * the list and stops the spinner.
 */
package cn.qualelor.cartoon.ui.square;

import android.support.v4.widget.SwipeRefreshLayout;

class SquareGodWorkRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final SquareGodWorkActivity activity;

	SquareGodWorkRefreshListener(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadWorks(0, true);
	}
}
