/*
 * Closes the copy popup made by the two-argument constructor when its content is tapped anywhere
 * but copy.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final CopyPopupWindow owner;

	PopupDismissClickListener(CopyPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.dismiss();
	}
}
