/*
 * Sends a comment report when a reason is chosen in the select dialog. The chosen index goes to a
 * ReportCommentTask along with the user id and comment id, the target type is set to 0, and start2
 * runs the task. Backing out of the dialog sends nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener14 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener11 clickListener;

    ReportSelectListener14(ReportClickListener11 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int selectedIndex) {
        ReportCommentTask task = new ReportCommentTask(clickListener.adapter.context, clickListener.context.getUserId(),
                clickListener.comment.getCommentId(), selectedIndex);
        task.setTargetType(0);
        task.start2();
    }
}
