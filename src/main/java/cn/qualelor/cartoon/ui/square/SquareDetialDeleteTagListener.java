/*
 * Prompt dialog listener for deleting one work tag. Confirm starts a delete-tag request for the
 * current user and the stored tag id. Its callback receives this listener and the dialog so it can
 * update the layout and dismiss the dialog. Cancel only dismisses the dialog.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.DeleteWorkTagTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class SquareDetialDeleteTagListener implements PromptDialog.OnPromptListener {
    final SquareDetialActivity activity;
    final int tagId;
    final int position;

    SquareDetialDeleteTagListener(SquareDetialActivity activity, int tagId, int position) {
        this.activity = activity;
        this.tagId = tagId;
        this.position = position;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        DeleteWorkTagTask deleteTagTask = new DeleteWorkTagTask(activity, activity.userId, tagId);
        deleteTagTask.setUiName(activity.mPageName);
        deleteTagTask.setCallback(new SquareDetialDeleteTagCallback(this, dialog));
        deleteTagTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}
