/*
 * Runs after CommentDeleteTask succeeds. It removes the confirmed comment from the adapter's
 * shared list by object equality, passes the returned chapter id and sub-index to the
 * DeletedListener if one is set, then refreshes the list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class CommentDeleteCallback
        implements CommentDeleteTask.DeleteListener {

    final CommentDeleteListener listener;

    CommentDeleteCallback(CommentDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(int chapterId, int subindex, boolean isAuthor) {
        listener.adapter.comments.remove(listener.comment);
        if (listener.adapter.deletedListener != null) {
            listener.adapter.deletedListener.onCommentDeleted(chapterId, subindex);
        }
        // The refresh comes after the removal, so the redrawn list no longer contains the deleted
        // comment.
        listener.adapter.notifyDataSetChanged();
    }
}
