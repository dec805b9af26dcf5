/*
 * Forwards a row click to the DownloadManagerAdapter's listener with the clicked view, the
 * adapter's edit mode at click time and the row position.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ItemClickListener3 implements View.OnClickListener {

	final DownloadManagerAdapter adapter;
	final int position;

	ItemClickListener3(DownloadManagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClicked(v, adapter.editMode, position);
	}

}
