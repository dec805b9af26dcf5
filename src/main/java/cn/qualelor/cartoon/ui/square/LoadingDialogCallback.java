/*
 * On finish, dismisses the activity's loading dialog only if it exists and is showing, so a
 * missing or already hidden dialog is skipped.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.LoadingAnimDialog;

class LoadingDialogCallback implements LoadingAnimDialog.MyCallBacklistener {

	final EditorMainActivity activity;
	
	LoadingDialogCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void finish() {
		if (activity.loadingAnimDialog != null
				&& activity.loadingAnimDialog.isShowing()) {
			activity.loadingAnimDialog.dismiss();
		}

	}

}
