/*
 * Reports a tap on a history row to the adapter's check callback, using the position fixed at bind
 * time. Does nothing when no callback is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
	final HistoryRecyclerAdapter adapter;
	final int position;

	HistoryItemClickListener(HistoryRecyclerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.checkListener != null) {
			adapter.checkListener.onItemChecked(position);
		}
	}
}
