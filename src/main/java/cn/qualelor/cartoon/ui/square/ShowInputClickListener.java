/*
 * Opens the text entry panel for a new bubble: if the panel is not already visible, it shows it,
 * selects color 0, focuses and empties the input, and sets stateFlag.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	ShowInputClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.danmaEditLayout.getVisibility() != View.VISIBLE) {
			activity.danmaEditLayout.setVisibility(View.VISIBLE);
			activity.selectColor(0);
			activity.danmaEditText.requestFocus();
			activity.danmaEditText.requestFocusFromTouch();
			activity.danmaEditText.setText("");
			// stateFlag true makes the submit listener add a new bubble instead of editing the
			// pending text view.
			activity.stateFlag = true;
		}
	
	}

}
