/*
 * Turns a chosen report reason into a report request. The reason's list index becomes the cause
 * type, the post's id the target, and the target type is 0.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

// 举报选项监听

class ReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
	final CardOptionsDialog owner;

	ReportSelectListener(CardOptionsDialog owner) {
		this.owner = owner;
	}

	/**
	 * Nothing happens when the reason list is left without a choice.
	 */
	@Override
	public void back() {
	}

	@Override
	public void autoChangeSelected(int index) {
		int cause = index;
		owner.reportWork(0, 0, owner.cardInfo.getId(), cause);
	}
}
