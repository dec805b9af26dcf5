package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

/**
 * Sends a report for one comment, using the reason the user picked.
 */
class ReportOptionListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final CommentListAdapter adapter;
    final Comment comment;

    ReportOptionListener(CommentListAdapter paramCommentListAdapter, Comment paramComment) {
        this.adapter = paramCommentListAdapter;
        this.comment = paramComment;
    }

    public void back() {
    }

    /**
     * The selected index is sent as the reason code and lines up with the report_comment array.
     * The adapter's type becomes the report target type.
     */
    public void autoChangeSelected(int paramInt) {
        ReportCommentTask localReportCommentTask = new ReportCommentTask(this.adapter.activity,
                AppContext.getInstance().getUserId(),
                this.comment.getCommentId(), paramInt);
        localReportCommentTask.setTargetType(this.adapter.type);
        localReportCommentTask.start2();
    }
}
