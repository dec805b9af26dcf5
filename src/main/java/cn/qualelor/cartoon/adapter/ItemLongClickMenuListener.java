/*
 * Long-press handler that shows the adapter's shared copy popup at the pressed view and sets it to
 * copy the comment's reply text.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class ItemLongClickMenuListener implements android.view.View.OnLongClickListener {

    final Comment comment;

    final AuthorCommentAdapter adapter;

    @Override
    public boolean onLongClick(View view) {
        // The popup is created on first use and kept on the adapter, so later long presses reuse
        // the same instance.
        if (adapter.menuDialog == null)
            adapter.menuDialog = new CopyPopupWindow(adapter.activity);
        if (adapter.menuDialog != null) {
            adapter.menuDialog.showAtAnchor(view, adapter.activity);
            // The copy listener is replaced on every press, so the shared popup copies the comment
            // pressed last.
            adapter.menuDialog.setCopyListener(new CopyClickListener4(this));
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    ItemLongClickMenuListener(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
