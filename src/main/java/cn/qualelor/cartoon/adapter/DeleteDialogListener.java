/*
 * Links the delete confirmation dialog to the adapter: confirming starts the server delete for the
 * stored comment and position, and cancelling only dismisses the dialog.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.dialog.DeleteDialog;

class DeleteDialogListener implements DeleteDialog.DeleteCallback {
    private final SquareCommentAdapter2 adapter;
    private final SquareCommentInfo info;
    private final int position;

    DeleteDialogListener(SquareCommentAdapter2 adapter, SquareCommentInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onSure() {
        // The dialog stays open here; DeleteResponseCallback dismisses it once the server answers.
        adapter.deleteComment(info, position);
    }

    @Override
    public void onCancel() {
        adapter.deleteDialog.dismiss();
    }
}
