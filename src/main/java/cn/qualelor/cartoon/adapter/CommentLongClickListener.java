package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

/**
 * Long press on a comment opens the shared copy popup, creating it lazily on first use.
 */
class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter7 owner;
    final Comment item;

    CommentLongClickListener(CommentAdapter7 owner, Comment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.dialog == null)
            owner.dialog = new CopyPopupWindow(owner.activity);

        if (owner.dialog != null) {
            owner.dialog.showAtAnchor(v, owner.activity);
            // The listener is set after showing, replacing any earlier one on the reused popup.
            owner.dialog.setCopyListener(new CommentCopyListener(this));
        }

        return true;
    }
}
