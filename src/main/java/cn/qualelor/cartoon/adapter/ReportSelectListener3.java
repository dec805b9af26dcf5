/*
 * Submits a comment report when a reason is chosen. It sends a ReportCommentTask with the current
 * user id, the comment id and the chosen reason index, using the adapter's mode as the target
 * type. back() does nothing, so closing the dialog sends no report.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener3
        implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final CommentAdapter adapter;
    final Comment comment;

    ReportSelectListener3(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int selectItem) {
        ReportCommentTask task = new ReportCommentTask(adapter.activity, AppContext.getInstance().
                getUserId(),
                this.comment.getCommentId(), selectItem);
        task.setTargetType(adapter.mode);
        task.start2();
    }
}
