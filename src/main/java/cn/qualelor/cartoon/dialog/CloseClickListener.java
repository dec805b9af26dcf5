/*
 * Dismisses the chapter pay dialog when its close button is tapped, sending no request.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	
	final ChapterPayDialog dialog;
	
	CloseClickListener(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
