/*
 * On a successful delete, removes the comment from the adapter's list, forwards the task's two
 * ints to onDeleted when a listener exists, then redraws the list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteResultCallback3
    implements CommentDeleteTask.DeleteListener
{

    final DeletePromptListener6 parent;

    DeleteResultCallback3(DeletePromptListener6 parent)
    {
        this.parent = parent;
    }

    @Override
    public void success(int i, int j, boolean flag)
    {
        parent.parent.adapter.comments.remove(parent.parent.comment);
        if(parent.parent.adapter.listener != null)
            parent.parent.adapter.listener.onDeleted(i, j);
        parent.parent.adapter.notifyDataSetChanged();
    }
}
