/*
 * Passes true to the focused text view's setTextSize and marks the draft changed, the counterpart
 * of the disable listener; with no focused text view, nothing happens.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.EditorTextView;

class EnableTextSizeClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	EnableTextSizeClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		EditorTextView focusTextView = activity.getFocusedTextView();
		if(focusTextView!=null){
			focusTextView.setTextSize(true);
			activity.isUnchanged = false;
		}
	}

}
