/*
 * Click listener for the push dialog's close icon; it only dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class PushCloseListener implements View.OnClickListener {
	final PushPermissionDialog dialog;
	
	PushCloseListener(PushPermissionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
