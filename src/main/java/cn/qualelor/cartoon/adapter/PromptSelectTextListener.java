/*
 * Handles the report-reason selection dialog for one comment: choosing an entry sends a
 * ReportCommentTask for the current user and that comment, using the adapter's commentType as the
 * target type.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class PromptSelectTextListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public void autoChangeSelected(int i) {
        // The selected index is passed through unchanged as the report reason.
        ReportCommentTask reportTask = new ReportCommentTask(adapter.activity, AppContext.getInstance().getUserId(), comment.getCommentId(), i);
        reportTask.setTargetType(adapter.commentType);
        reportTask.start2();
    }

    /**
     * Going back closes the choice without sending any report.
     */
    @Override
    public void back() {
    }

    PromptSelectTextListener(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
