/*
 * Opens a copy popup at a long-pressed comment view of ManCommentAdapter and binds its copy action
 * to that comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class CommentLongClickListener6 implements View.OnLongClickListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    CommentLongClickListener6(ManCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        // One popup is created lazily and kept on the adapter, then reused for every row.
        if (adapter.loadingDialog == null) {
            adapter.loadingDialog = new CopyPopupWindow(adapter.activity);
        }
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.showAtAnchor(v, adapter.activity);
            // The copy listener is replaced on each long press so it copies the comment that was
            // pressed last.
            adapter.loadingDialog.setCopyListener(new CommentMenuCopyListener(this));
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
