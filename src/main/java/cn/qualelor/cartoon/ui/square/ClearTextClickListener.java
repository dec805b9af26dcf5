/*
 * Cancels the text entry panel: hides the keyboard and the panel, unchecks the add-text toggle,
 * clears stateFlag, and gives focus back to the text view awaiting edit, if there is one.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	ClearTextClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.addTextCheck.setChecked(false);
		activity.danmaEditLayout.setVisibility(View.INVISIBLE);
		if (activity.pendingTextView != null) {
			activity.pendingTextView.setLockFocus(false);
			activity.pendingTextView.requestFocus();
			activity.pendingTextView.requestFocusFromTouch();
		}
		activity.stateFlag = false;
	}
}
