/*
 * On long press, shows the comment adapter's shared copy popup anchored at the pressed view and
 * sets its copy action to this note's content.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class NoteLongClickListener implements View.OnLongClickListener {
    final CommentAdapter7 owner;
    final Comment item;

    NoteLongClickListener(CommentAdapter7 owner, Comment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup is created once and reused. Each long press replaces its copy listener, so the
        // last pressed note is the one copied.
        if (owner.dialog == null)
            owner.dialog = new CopyPopupWindow(owner.activity);

        if (owner.dialog != null) {
            owner.dialog.showAtAnchor(v, owner.activity);
            owner.dialog.setCopyListener(new NoteCopyListener(this));
        }

        // Returning true consumes the long press.
        return true;
    }
}
