/*
 * Links ConfirmDialog to CommentPermissionDialog: confirming runs banCommentUser with the stored
 * day (0 means delete only), and cancelling does nothing.
 */
package cn.qualelor.cartoon.dialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {
	final CommentPermissionDialog owner;
	final int day;

	DeleteConfirmListener(CommentPermissionDialog dialog,
			int day) {
		this.owner = dialog;
		this.day = day;
	}

	@Override
	public void onConfirm() {
		this.owner.banCommentUser(this.day);
	}

	@Override
	public void onCancel() {
	}
}
