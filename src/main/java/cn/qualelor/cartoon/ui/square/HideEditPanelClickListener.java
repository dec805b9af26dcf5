/*
 * Sets the text entry panel to GONE and hides the keyboard, without touching stateFlag or the
 * pending text view.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class HideEditPanelClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	HideEditPanelClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.danmaEditLayout.setVisibility(View.GONE);
		activity.hideKeyboard();
	}

}
