/*
 * When the loading dialog signals finish, dismisses it if it is still showing, then fires a click
 * on backLayout so the reader leaves through the same path as tapping back.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.LoadingAnimDialog;

class LoadingDismissCallback2 implements LoadingAnimDialog.MyCallBacklistener {

	private final TiaomanReadActivity activity;

	LoadingDismissCallback2(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finish() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.backLayout.performClick();
	}
}
