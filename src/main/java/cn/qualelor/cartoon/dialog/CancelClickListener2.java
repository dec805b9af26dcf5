/*
 * Handles the cancel button of a CollectRemindDialog: it closes the dialog and then calls
 * onCancel, so the dialog must have been given a listener.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	 final CollectRemindDialog owner;

	CancelClickListener2(CollectRemindDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
		owner.listener.onCancel();
	}
}
