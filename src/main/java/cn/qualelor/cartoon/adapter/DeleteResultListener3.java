/*
 * After a successful delete, removes the comment from the adapter's shared list and reports the
 * server's source id and count if a listener is set. It then refreshes the list; the removal has
 * to come first so the refresh drops the row.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

 class DeleteResultListener3 implements CommentDeleteTask.DeleteListener {
     final DeleteConfirmListener8 owner;

     DeleteResultListener3(DeleteConfirmListener8 deleteConfirmListener8) {
         this.owner = deleteConfirmListener8;
    }

    @Override
    public void success(int sourceId, int commentNum, boolean isHotComment) {
        owner.owner.comments.remove(owner.comment);
        if (owner.owner.countChangeListener != null) {
            owner.owner.countChangeListener.onCountChanged(sourceId, commentNum);
        }
        owner.owner.notifyDataSetChanged();
    }
}
