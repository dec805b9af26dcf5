/*
 * Applies a successful comment delete to the adapter by removing the comment from the shared items
 * list, reporting the server's new counts to the range listener if one is set, and then refreshing
 * the whole list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteResultCallback4 implements CommentDeleteTask.DeleteListener {
    final DeletePromptListener7 promptListener;

    DeleteResultCallback4(DeletePromptListener7 promptListener) {
        this.promptListener = promptListener;
    }

    @Override
    public void success(int count, int totalcount, boolean havemore) {
        // Removal matches the Comment object captured when the row was bound; if that object is no
        // longer in the list, nothing is removed.
        this.promptListener.clickListener.adapter.items.remove(this.promptListener.clickListener.comment);
        if (this.promptListener.clickListener.adapter.rangeListener != null) {
            this.promptListener.clickListener.adapter.rangeListener.onRangeChanged(count, totalcount);
        }
        this.promptListener.clickListener.adapter.notifyDataSetChanged();
    }
}
