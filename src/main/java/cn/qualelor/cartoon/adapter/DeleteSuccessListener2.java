/*
 * After a delete succeeds, removes the comment from the adapter's list, reports the new range and
 * refreshes the list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteSuccessListener2 implements CommentDeleteTask.DeleteListener {
    final DeleteConfirmListener7 owner;

    DeleteSuccessListener2(DeleteConfirmListener7 owner) {
        this.owner = owner;
    }

    @Override
    public void success(int begin, int end, boolean flag) {
        // Removes by equals on the list, taking out the first matching entry.
        owner.adapter.comments.remove(owner.comment);
        if (owner.adapter.countListener != null) {
            // The range is passed on before the refresh, and only if a listener was set.
            owner.adapter.countListener.onDeleted(begin, end);
        }
        owner.adapter.notifyDataSetChanged();
    }
}
