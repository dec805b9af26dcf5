/*
 * On a successful delete, removes the comment from the adapter's list, reports the id and flag to
 * the adapter's listener when one is set, and redraws the list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteResultListener2 implements CommentDeleteTask.DeleteListener {
    final DeletePromptListener confirmHandler;

    DeleteResultListener2(DeletePromptListener confirmHandler) {
        this.confirmHandler = confirmHandler;
    }

    public void success(int commentId, int flag, boolean isMul) {
        // Removes by equals, using the bean captured when delete was clicked; this happens before
        // notifyDataSetChanged redraws the rows.
        confirmHandler.clickHandler.parentAdapter.comments.remove(confirmHandler.clickHandler.comment);
        if (confirmHandler.clickHandler.parentAdapter.listener != null) {
            confirmHandler.clickHandler.parentAdapter.listener.onDelete(commentId, flag);
        }
        confirmHandler.clickHandler.parentAdapter.notifyDataSetChanged();
    }
}
