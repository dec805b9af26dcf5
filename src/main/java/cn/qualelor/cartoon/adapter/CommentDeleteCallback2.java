/*
 * After a delete task succeeds, removes the confirmed comment object from the adapter's list and
 * redraws the whole list; the userId, commentId and canDelete arguments are not used.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class CommentDeleteCallback2 implements CommentDeleteTask.DeleteListener {
    final CommentDeleteListener2 deleteListener;

    CommentDeleteCallback2(CommentDeleteListener2 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void success(int userId, int commentId, boolean canDelete) {
        deleteListener.adapter.comments.remove(deleteListener.comment);
        deleteListener.adapter.notifyDataSetChanged();
    }
}
