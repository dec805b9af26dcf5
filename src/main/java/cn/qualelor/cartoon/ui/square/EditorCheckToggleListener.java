/*
 * When the toggle changes, hides the photo and text-size panels and shows the bubble list only
 * while checked, so at most one of these three panels is visible.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.CompoundButton;

class EditorCheckToggleListener implements CompoundButton.OnCheckedChangeListener {

	final EditorMainActivity activity;
	
	EditorCheckToggleListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.addPhotoLayout.setVisibility(View.INVISIBLE);
		activity.textSizeLayout.setVisibility(View.INVISIBLE);
		activity.bubbleRecycler.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}

}
