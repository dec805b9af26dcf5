/*
 * Handles a long press on a comment's text. It creates the adapter's shared copy popup on first
 * use, shows it anchored at the pressed view, then points the popup's copy action at this comment.
 * Returning true consumes the long press.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener2 implements View.OnLongClickListener {
    final CommentListAdapter adapter;
    final Comment comment;

    CommentLongClickListener2(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public boolean onLongClick(View view) {
        if (this.adapter.menuDialog == null) {
            adapter.menuDialog = new CopyPopupWindow(adapter.activity);
        }
        if (adapter.menuDialog != null) {
            adapter.menuDialog.showAtAnchor(view, adapter.activity);
            adapter.menuDialog.setCopyListener(new CopyClickListener(this));
        }
        return true;
    }
}
