/*
 * Toggles selection of every row on the offline screen: when not all are selected, it marks each
 * position from 0 to size-1 with 100, sets allSelected and switches the button text to cancel-all;
 * otherwise it clears the selection and restores the select-all text.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

import cn.qualelor.cartoon.R;

class OfflineSelectAllListener implements View.OnClickListener {
	private final OffLineDownLoadActivity activity;

	OfflineSelectAllListener(OffLineDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null item list takes the clearing branch.
		if (!activity.allSelected && activity.items != null) {
			activity.selectedItems.clear();
			for (int i = 0; i < activity.items.size(); i++) {
				activity.selectedItems.put(i, 100);
			}
			activity.updateSelectAllState();
			activity.adapter.notifyDataSetChanged();
			activity.allSelected = true;
			activity.selectAllText.setText(R.string.bsAllCancel);
		} else {
			activity.selectedItems.clear();
			activity.updateSelectAllState();
			activity.adapter.notifyDataSetChanged();
			activity.allSelected = false;
			activity.selectAllText.setText(R.string.bsAllSel);
		}
	}
}
