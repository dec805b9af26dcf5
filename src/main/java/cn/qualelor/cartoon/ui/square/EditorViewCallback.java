/*
 * Ties template loading to the activity's loading animation: the animation is shown when loading
 * starts and hidden on either success or failure, so both outcomes end it.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.editor.TemplateEditorView;

class EditorViewCallback implements TemplateEditorView.EditorCallback {

	final EditorMainActivity activity;

	EditorViewCallback(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.hideLoadingAnim();
	}

	@Override
	public void onFailure() {
		activity.hideLoadingAnim();
	}

	@Override
	public void onLoadingStart() {
		activity.showLoadingAnim();
	}

}
