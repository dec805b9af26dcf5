/*
 * Routes the image-source dialog's choice: 1 picks from the gallery, 0 opens the camera, and 2
 * opens the material picker in single mode; any other value is ignored.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.EditorChooseImageDialog;

class ImageSourceSelectListener implements
		EditorChooseImageDialog.OnHeaderSelectDialogListener {

	final EditorMainActivity activity;

	ImageSourceSelectListener(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void headerSelectedType(int type) {
		if (type == 1) {// 相册
			activity.pickImage(EditorMainActivity.REQUEST_PICK_IMAGE_FOR_TEMPLATE);
		} else if (type == 0) {

			activity.openCamera(EditorMainActivity.REQUEST_CAPTURE_IMAGE_FOR_TEMPLATE);

		} else if (type == 2) {
			activity.openMaterialPicker();
			activity.isSingleMode = true;
		}
	}

}
