/*
 * Handles the image button of a HeaderSelectDialog. It stores IMAGE_SELECT, reports it to the
 * listener when one is set, and then closes the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

// 选择相册
class ImageClickListener implements View.OnClickListener {
	final HeaderSelectDialog owner;

	ImageClickListener(HeaderSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedType = HeaderSelectDialog.IMAGE_SELECT;

		if (owner.listener != null) {
			owner.listener.onTypeSelected(owner.selectedType);
		}

		owner.dismiss();
	}
}
