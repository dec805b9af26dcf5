package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.EditorPageView;

/**
 * Undo tool: takes back the last stroke on the page being shown. With no pages it does nothing.
 */
class UndoClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	UndoClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditorPageView editor = activity.getEditorAt(activity.currentPage);
		if (editor != null) {
			editor.undo();
		}
	}
}
