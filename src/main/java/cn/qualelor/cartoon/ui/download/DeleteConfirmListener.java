/*
 * Handles the delete dialog's buttons for the download details screen. Confirming deletes the
 * selected items, closes the dialog and hides the edit bar once a non-null task list is empty;
 * cancelling only closes the dialog.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

import cn.qualelor.cartoon.dialog.DeleteDialog;

class DeleteConfirmListener implements DeleteDialog.DeleteCallback
{
	final DownloadDetailsActivity activity;

	DeleteConfirmListener(DownloadDetailsActivity downloadDetailsActivity)
	{
		this.activity = downloadDetailsActivity;
	}

	@Override
	public void onSure()
	{
		activity.deleteSelected();
		activity.deleteDialog.dismiss();

		if (activity.taskList != null)
		{
			if (activity.taskList.size() == 0)
			{
				activity.editLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onCancel()
	{
		activity.deleteDialog.dismiss();
	}
}
