/*
 * Handles a square item's upload button, passing its fixed position to the adapter's action
 * listener, and does nothing when none is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
	final SquareNewsAdapter owner;
	final int position;

	UploadClickListener(SquareNewsAdapter adapter, int pos) {
		this.owner = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onUpload(this.position);
		}
	}
}
