/*
 * Each click calls saveDraftBox(false) on the activity and does nothing else.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class ToggleInputClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	ToggleInputClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraftBox(false);
	}

}
