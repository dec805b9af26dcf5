/*
 * Prompt dialog listener for deleting the activity's work. Confirm starts a delete-work request
 * for the current user and work id. It passes this listener and the dialog to the callback, which
 * finishes the screen on success. Cancel only dismisses the dialog.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.DeleteWorkTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class SquareDetialDeleteWorkListener implements PromptDialog.OnPromptListener {
    final SquareDetialActivity activity;

    SquareDetialDeleteWorkListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        DeleteWorkTask deleteTask = new DeleteWorkTask(activity, activity.userId, activity.workId);
        deleteTask.setUiName(activity.mPageName);
        deleteTask.setCallback(new SquareDetialDeleteWorkCallback(this, dialog));
        deleteTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}
