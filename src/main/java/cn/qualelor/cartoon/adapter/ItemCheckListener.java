/*
 * Forwards a checkbox change for one fixed row to the DownloadManagerAdapter's listener, passing
 * the adapter's current edit mode, the row position and the new checked state.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

	final DownloadManagerAdapter adapter;
	final int position;

	ItemCheckListener(DownloadManagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean flag) {
		adapter.listener.onItemChecked(adapter.editMode, position, flag);
	}

}
