/*
 * Shows the copy popup on a long press of a comment's text. The popup is shared, so its copy
 * listener is replaced on every press to copy this comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class CommentLongClickListener3
        implements View.OnLongClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CommentLongClickListener3(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.popupMenu == null) {
            adapter.popupMenu = new CopyPopupWindow(adapter.activity);
        }
        if (adapter.popupMenu != null) {
            adapter.popupMenu.showAtAnchor(v, adapter.activity);
            adapter.popupMenu.setCopyListener(new CopyClickListener2(this));
        }
        // Returning true consumes the long press, so the text's click listener does not also fire
        // for it.
        return true;
    }
}
