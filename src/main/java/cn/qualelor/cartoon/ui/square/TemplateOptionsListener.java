/*
 * Maps the template dialog's choice to an action: 0 opens the single-view popup, 1 opens the
 * image-source dialog, and 2 calls applyTemplateImage; other values and back do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.EditorTemplateDialog;

class TemplateOptionsListener implements EditorTemplateDialog.OnPromptSelectDialogListener {

	final EditorMainActivity activity;
	
	TemplateOptionsListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void back() {
		
	}
	@Override
	public void autoChangeSelected(int selectedType) {
		switch (selectedType) {
		case 0:
			activity.showSingleViewPopup();
			break;
		case 1:

			activity.showChooseImageDialog();
			break;
		case 2:

			activity.applyTemplateImage("");
			break;
		}

	}
	
}
