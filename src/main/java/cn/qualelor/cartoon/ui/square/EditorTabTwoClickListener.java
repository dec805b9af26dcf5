/*
 * Hides the photo panel and opens the image picker under REQUEST_PICK_IMAGE_FOR_TU, rather than
 * the TEMPLATE code the image-source dialog uses.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorTabTwoClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	EditorTabTwoClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addPhotoLayout.setVisibility(View.INVISIBLE);
		activity.pickImage(EditorMainActivity.REQUEST_PICK_IMAGE_FOR_TU);
	}
}
