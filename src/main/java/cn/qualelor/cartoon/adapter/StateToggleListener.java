/*
 * Flips the adapter's shared selectState between 0 and 1 on each click, then, when a listener is
 * set, reports the row position and the new state.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class StateToggleListener implements View.OnClickListener {
	final DownloadManagerAdapter adapter;
	final int position;

	StateToggleListener(DownloadManagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectState == 0) {
			adapter.selectState = 1;
		} else {
			adapter.selectState = 0;
		}
		if (adapter.listener != null) {
			adapter.listener.onStateToggled(position,adapter. selectState);
		}
	}

}
