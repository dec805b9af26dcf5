/*
 * When the text view it was built for reports removal, removes that view from the group given at
 * construction, so each callback is tied to one view and one parent.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.ViewGroup;

import cn.qualelor.cartoon.editor.EditorTextView;

class EditorRemoveViewCallback implements EditorTextView.OnRemoveListener {

	final EditorMainActivity activity;
	final ViewGroup group;
	final EditorTextView editorView;
	
	EditorRemoveViewCallback(EditorMainActivity activity,ViewGroup group,EditorTextView editorView){
		this.activity = activity;
		this.group = group;
		this.editorView = editorView;
	}
	
	@Override
	public void onRemove() {
		group.removeView(editorView);
	}

}
