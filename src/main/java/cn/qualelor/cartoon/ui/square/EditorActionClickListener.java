/*
 * Opens the activity's delete-page dialog on each click; the listener keeps no state of its own.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorActionClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	EditorActionClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDeletePageDialog();

	}

}
