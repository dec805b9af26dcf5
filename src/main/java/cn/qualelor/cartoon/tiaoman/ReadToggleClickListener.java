/*
 * Click handler that closes the danmaku editor, passing false and true to closeDanmakuEdit.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ReadToggleClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	ReadToggleClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeDanmakuEdit(false, true);
	}
}
