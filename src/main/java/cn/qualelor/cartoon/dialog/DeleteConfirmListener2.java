/*
 * Links the delete confirmation to the options sheet: confirming starts deleteWorks, while
 * cancelling does nothing at all.
 */
package cn.qualelor.cartoon.dialog;

class DeleteConfirmListener2 implements ConfirmDialog.ConfirmListener {
	final CardOptionsDialog owner;

	DeleteConfirmListener2(CardOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.deleteWorks();
		
	}

	@Override
	public void onCancel() {
		
	}
}
