/*
 * Enters edit mode on the offline screen: it hides the edit icon, shows the done text, empties the
 * selection and passes pendingRefresh, set to true, to setEditMode.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class OfflineEditOnListener implements View.OnClickListener {
	private final OffLineDownLoadActivity activity;

	OfflineEditOnListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editIcon.setVisibility(View.GONE);
		activity.completeText.setVisibility(View.VISIBLE);
		activity.pendingRefresh = true;
		activity.selectedItems.clear();
		activity.setEditMode(activity.pendingRefresh);
	}
}
