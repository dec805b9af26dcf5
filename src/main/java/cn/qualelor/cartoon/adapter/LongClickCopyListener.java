/*
 * Long-press handler that shows the adapter's shared copy popup anchored at the pressed view and
 * sets it to copy the comment's main text.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class LongClickCopyListener implements android.view.View.OnLongClickListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public boolean onLongClick(View view) {
        // Created once and stored in the adapter, this popup is the same one
        // ItemLongClickMenuListener uses.
        if (adapter.menuDialog == null)
            adapter.menuDialog = new CopyPopupWindow(adapter.activity);
        if (adapter.menuDialog != null) {
            adapter.menuDialog.showAtAnchor(view, adapter.activity);
            // Setting the listener on each press rebinds the shared popup to this comment.
            adapter.menuDialog.setCopyListener(new CopyTextClickListener(this));
        }
        // True marks the long press as handled.
        return true;
    }

    LongClickCopyListener(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
