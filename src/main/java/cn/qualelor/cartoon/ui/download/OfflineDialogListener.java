/*
 * Handles the delete dialog's two answers: confirming deletes the selected items, closes the
 * dialog and refreshes the select-all state; cancelling only closes it.
 */
package cn.qualelor.cartoon.ui.download;

import cn.qualelor.cartoon.dialog.DeleteDialog;

class OfflineDialogListener implements DeleteDialog.DeleteCallback {
	private final OffLineDownLoadActivity activity;

	OfflineDialogListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSure() {
		activity.deleteSelected();
		activity.deleteDialog.dismiss();
		activity.updateSelectAllState();
	}

	@Override
	public void onCancel() {
		activity.deleteDialog.dismiss();
	}
}
