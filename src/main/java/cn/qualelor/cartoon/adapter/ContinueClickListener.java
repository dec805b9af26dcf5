/*
 * Forwards a tap on a history row's continue button to the adapter's continue callback, using the
 * row position fixed at bind time. Does nothing when no callback is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final HistoryRecyclerAdapter adapter;
	final int position;

	ContinueClickListener(HistoryRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.continueListener != null) {
			adapter.continueListener.onClick(position);
		}
	}
}
