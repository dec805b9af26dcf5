/*
 * Mirrors the page view's enabled state onto the undo button, so undo is clickable only while the
 * page reports that it is enabled.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.editor.EditorPageView;

class EditorEnabledListener implements EditorPageView.EnabledListener {

	final EditorMainActivity activity;

	EditorEnabledListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnabledChanged(boolean enable) {
		activity.btnUndo.setEnabled(enable);
	}

}
