/*
 * After a successful delete, removes the comment from the adapter's list and passes the id and
 * type to the action listener, if one is set. It then refreshes the list, reaching the adapter and
 * item through PromptDialogListener and PromptShowListener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class RemoveResultCallback implements CommentDeleteTask.DeleteListener {
    final PromptDialogListener parent;

    RemoveResultCallback(PromptDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void success(int commentId, int type, boolean isSupport) {
        parent.parent.owner.comments.remove(parent.parent.item);
        if (parent.parent.owner.actionListener != null)
            parent.parent.owner.actionListener.onCommentAction(commentId, type);

        parent.parent.owner.notifyDataSetChanged();
    }
}
