/*
 * A long press on a comment shows the adapter's copy popup anchored to the pressed view and wires
 * its copy action to CopyMenuListener for this comment. The popup is created on first use and kept
 * in the adapter's loadingDialog field, which TitleLongClickListener shares.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class ItemLongClickListener implements View.OnLongClickListener {
    final BookDetailAdapter2 adapter;
    final Comment comment;

    ItemLongClickListener(BookDetailAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.loadingDialog == null) {
            adapter.loadingDialog = new CopyPopupWindow(adapter.context);
        }
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.showAtAnchor(v, adapter.context);
            // The copy listener is replaced on each press, so copying acts on the most recently
            // pressed comment.
            adapter.loadingDialog.setCopyListener(new CopyMenuListener(this));
        }
        // Returning true consumes the long press so no click follows it.
        return true;
    }
}
