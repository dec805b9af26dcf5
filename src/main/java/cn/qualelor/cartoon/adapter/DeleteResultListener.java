/*
 * Success callback of the comment delete task. It removes the confirmed comment from the adapter's
 * list, notifies the adapter's delete listener if one is set, then refreshes the rows.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteResultListener implements CommentDeleteTask.DeleteListener {
    final DeleteConfirmListener parent;

    DeleteResultListener(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    public void success(int userId, int commentId, boolean contentDeleted) {
        // List.remove(Object) finds the comment by equals, so this works even if positions shifted
        // since the row was bound.
        this.parent.adapter.comments.remove(this.parent.comment);
        if (this.parent.adapter.deleteListener != null)
            this.parent.adapter.deleteListener.onDeleted(userId, commentId);
        this.parent.adapter.notifyDataSetChanged();
    }
}
