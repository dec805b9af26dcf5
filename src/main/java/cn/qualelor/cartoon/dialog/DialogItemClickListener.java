/*
 * Click listener for one ActionSheetDialog row. It reports its fixed position to the sheet's
 * listener first, then dismisses the parent's dialog, so the callback runs while the sheet is
 * still open.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DialogItemClickListener implements View.OnClickListener {

	private final ActionSheetDialog.ActionSheetListener listener;
	private final int position;
    final ActionSheetDialog parent;

	DialogItemClickListener(ActionSheetDialog parent, ActionSheetDialog.ActionSheetListener itemClickListener, int position) {
		this.parent = parent;
		this.listener = itemClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.listener.onClick(this.position);
		this.parent.dialog.dismiss();
	}
}
