/*
 * Connects the delete confirmation dialog to CardHistoryFragment: confirming deletes the selected
 * items through deleteSelected, while cancel, creation and dismissal do nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.DeleteTipDialog;

class DeleteTipListener implements DeleteTipDialog.OnPromptListener {
	
	final CardHistoryFragment fragment;
	
	DeleteTipListener(CardHistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void cancel(DeleteTipDialog dialog) {
		
	}

	@Override
	public void confirm(DeleteTipDialog dialog) {
		fragment.deleteSelected();
	}

	@Override
	public void createDialog(DeleteTipDialog dialog) {
		
	}

	@Override
	public void dismiss(DeleteTipDialog dialog) {
		
	}
}
