/*
 * Confirm-dialog listener for deleting the current work. confirm sends a DeleteWorkTask for the
 * activity's userId and workId and leaves the dialog open, so that DeleteResultCallback can close
 * it on success. cancel only dismisses the dialog.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.DeleteWorkTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener2 implements PromptDialog.OnPromptListener {
    final SquareDetailNewActivity activity;

    DeletePromptListener2(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        DeleteWorkTask workStatusTask = new DeleteWorkTask(this.activity, this.activity.userId, this.activity.workId);
        workStatusTask.setUiName(this.activity.mPageName);
        workStatusTask.setCallback(new DeleteResultCallback(this, dialog));
        workStatusTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
