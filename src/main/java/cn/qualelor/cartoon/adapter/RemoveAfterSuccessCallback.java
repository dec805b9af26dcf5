/*
 * Runs after a successful comment delete: it takes the comment out of the adapter's list, passes
 * the task's two numbers to the optional count listener and refreshes the list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class RemoveAfterSuccessCallback implements CommentDeleteTask.DeleteListener {

    final PromptConfirmListener confirmListener;

    @Override
    public void success(int position, int i, boolean flag) {
        confirmListener.adapter.comments.remove(confirmListener.comment);
        // The count listener is optional; without one, only the list and view change.
        if (confirmListener.adapter.countListener != null)
            confirmListener.adapter.countListener.onCountChanged(position, i);
        // The refresh comes last so the redraw sees the shortened list.
        confirmListener.adapter.notifyDataSetChanged();
    }

    RemoveAfterSuccessCallback(PromptConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
