/*
 * Finishes the offline download activity when the view this listener is attached to is clicked.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class OfflineBackListener implements View.OnClickListener {
	private final OffLineDownLoadActivity activity;

	OfflineBackListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
