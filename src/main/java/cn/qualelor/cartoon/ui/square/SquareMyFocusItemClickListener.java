/*
 * Item click listener for the followed-users list. A click stores the clicked view's adapter
 * position in removePosition and opens that user's home page; long clicks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class SquareMyFocusItemClickListener implements ViewClickListener
{
	final SquareMyFoucusActivity activity;

	SquareMyFocusItemClickListener(SquareMyFoucusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v)
	{
		activity.removePosition = activity.recyclerView.getChildAdapterPosition(v);
		activity.openUserHome(activity.removePosition);
	}

	@Override
	public void onViewLongClick(View v)
	{
	}
}
