/*
 * Hides the photo panel and opens the camera under REQUEST_CAPTURE_IMAGE_FOR_TU, rather than the
 * TEMPLATE code the image-source dialog uses.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorTabThreeClickListener implements View.OnClickListener {

	final EditorMainActivity activity;

	EditorTabThreeClickListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addPhotoLayout.setVisibility(View.INVISIBLE);
		activity.openCamera(EditorMainActivity.REQUEST_CAPTURE_IMAGE_FOR_TU);
	}

}
