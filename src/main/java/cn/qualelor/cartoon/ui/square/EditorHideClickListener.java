/*
 * Hides the photo panel and opens the material picker with isSingleMode false, whereas the
 * image-source dialog opens the same picker with it true.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorHideClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	EditorHideClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.addPhotoLayout.setVisibility(View.INVISIBLE);
		activity.openMaterialPicker();
		activity.isSingleMode = false;
	}

}
