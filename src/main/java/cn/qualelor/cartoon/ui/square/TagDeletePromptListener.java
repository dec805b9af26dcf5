/*
 * Confirm-dialog listener for removing one tag. index is sent to DeleteWorkTagTask as the tag to
 * delete, and childIndex is kept for TagDeleteResultCallback, which removes that child view on
 * success. The dialog stays open until that callback dismisses it, while cancel dismisses it at
 * once.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.DeleteWorkTagTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class TagDeletePromptListener implements PromptDialog.OnPromptListener {
    final SquareDetailNewActivity activity;
    final int index;
    final int childIndex;

    TagDeletePromptListener(SquareDetailNewActivity activity, int index, int childIndex) {
        this.activity = activity;
        this.index = index;
        this.childIndex = childIndex;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        DeleteWorkTagTask tagQueryTask = new DeleteWorkTagTask(this.activity, this.activity.userId, this.index);
        tagQueryTask.setUiName(this.activity.mPageName);
        tagQueryTask.setCallback(new TagDeleteResultCallback(this, dialog));
        tagQueryTask.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
