/*
 * Click listener for the push dialog's cancel button; it only dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class PushCancelListener implements View.OnClickListener {
	final PushPermissionDialog dialog;
	PushCancelListener (PushPermissionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
