/*
 * Acts on the shared delete dialog's buttons. Confirm starts a CommentDeleteTask for the captured
 * comment, using the viewer's user id and the adapter's commentType as mode, and reports back
 * through DeleteResultCallback3; cancel, create and dismiss do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener6
    implements PromptDialog.OnPromptListener
{

    final DeleteCommentListener2 parent;

    DeletePromptListener6(DeleteCommentListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void cancel(PromptDialog promptdialog)
    {
    }

    @Override
    public void confirm(PromptDialog promptdialog)
    {
        CommentDeleteTask deleteTask = new CommentDeleteTask(parent.adapter.context, parent.appContext.getUserId(), parent.comment.getCommentId(), new DeleteResultCallback3(this));
        deleteTask.setMode(parent.adapter.commentType);
        deleteTask.start2();
    }

    @Override
    public void createDialog(PromptDialog promptdialog)
    {
    }

    @Override
    public void dismiss(PromptDialog promptdialog)
    {
    }
}
