/*
 * Applies a successful server delete to the list. It drops the comment, passes the task's two
 * reported ids to the adapter's delete listener if one is set, and then redraws the rows.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteResultCallback implements CommentDeleteTask.DeleteListener {
    final ConfirmDeleteListener promptListener;

    DeleteResultCallback(ConfirmDeleteListener confirmDeleteListener) {
        promptListener = confirmDeleteListener;
    }

    @Override
    public void success(int infant_id, int comment_id, boolean isLastPage) {
        // Removes by object rather than by index, so the row's bind-time position is not needed.
        promptListener.clickListener.adapter.comments.remove(promptListener.clickListener.comment);
        if (promptListener.clickListener.adapter.deleteListener != null) {
            promptListener.clickListener.adapter.deleteListener.onItemDeleted(infant_id, comment_id);
        }
        promptListener.clickListener.adapter.notifyDataSetChanged();
    }
}
