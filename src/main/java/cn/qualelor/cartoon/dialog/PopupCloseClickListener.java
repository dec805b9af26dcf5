/*
 * Closes the copy popup made by the one-argument constructor when its content is tapped outside
 * the copy button.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
	final CopyPopupWindow owner;

	PopupCloseClickListener(CopyPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.dismiss();
	}
}
