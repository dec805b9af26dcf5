/*
 * Turns a picked report reason into a ReportCommentTask for the current user and this comment,
 * sending the picked index as the reason; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class CommentReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final CommentAdapter6 adapter;
    final ZpComicCommentsRequerBead comment;

    CommentReportSelectListener(CommentAdapter6 adapter,
                                       ZpComicCommentsRequerBead comment) {
            this.adapter = adapter;
            this.comment = comment;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int which) {
        // The user id is read when an option is picked, and target type 0 is set before start2
        // runs the task.
        ReportCommentTask task = new ReportCommentTask(
                adapter.context, AppContext.getInstance().getUserId(), comment.getId(), which);
        task.setTargetType(0);
        task.start2();
    }
}
