/*
 * Action callback for the comment options dialog. It removes the comment at the stored position
 * from the adapter's list and tells the data-changed listener if one is set. It then redraws the
 * whole list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.CommentPermissionDialog;

class DeleteCommentListener implements CommentPermissionDialog.OnActionListener {
    private final SquareCommentAdapter2 adapter;
    private final int position;

    DeleteCommentListener(SquareCommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAction() {
        adapter.comments.remove(position);
        if (adapter.dataChangedListener != null) {
            adapter.dataChangedListener.onDataChanged();
        }
        adapter.notifyDataSetChanged();
    }
}
