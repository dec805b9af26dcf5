/*
 * After the delete succeeds, removes the comment from the adapter's list, tells deleteListener the
 * chapter and comment ids, then redraws; removal comes first so the redraw counts one row fewer.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteSuccessListener implements CommentDeleteTask.DeleteListener {
    final DeleteConfirmListener3 outer;

    DeleteSuccessListener(DeleteConfirmListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void success(int chapterId, int id, boolean isHotComment) {
        outer.outer.adapter.comments.remove(outer.outer.comment);
        if(outer.outer.adapter.deleteListener!=null){
            outer.outer.adapter.deleteListener.onDeleted(chapterId, id);
        }
        outer.outer.adapter.notifyDataSetChanged();
    }
}
