/*
 * Receives the chosen report reason: autoChangeSelected sends a ReportCommentTask with the
 * viewer's id, the comment id and the chosen index, tagged with the adapter's commentType as
 * target type. back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener13 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener10 parent;

    ReportSelectListener13(ReportClickListener10 parent)
    {
        this.parent = parent;
    }

    @Override
    public void autoChangeSelected(int i)
    {
        ReportCommentTask reportcommenttask = new ReportCommentTask(parent.adapter.context, parent.appContext.getUserId(), parent.comment.getCommentId(), i);
        reportcommenttask.setTargetType(parent.adapter.commentType);
        reportcommenttask.start2();
    }

    @Override
    public void back()
    {
    }
}
