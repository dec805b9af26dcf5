/*
 * Throttles the refresh button: a click calls startOrPauseAll(true) only if at least 5000 ms have
 * passed since the last accepted click, otherwise it shows a toast.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;
import android.widget.Toast;

/** 5 秒内只允许操作一次 */
class DownloadDetailsRefreshListener implements View.OnClickListener {
	private final DownloadDetailsActivity activity;

	DownloadDetailsRefreshListener(DownloadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		if (now - activity.lastRefreshTime >= 5000) {
			activity.startOrPauseAll(true);
			// Only accepted clicks move the timestamp, so rejected taps don't extend the wait.
			activity.lastRefreshTime = now;
		} else {
			Toast.makeText(activity, "操作过于频繁，请休息一下", Toast.LENGTH_SHORT).show();
		}
	}
}
