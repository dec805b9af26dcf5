/*
 * Calls setTextSize(false) on the focused editor text view and marks the draft changed; when no
 * text view has focus, the click is ignored.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.EditorTextView;

class DisableTextSizeClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	DisableTextSizeClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		EditorTextView focusTextView = activity.getFocusedTextView();
		if(focusTextView!=null){
			focusTextView.setTextSize(false);
			activity.isUnchanged = false;
		}
	}

}
