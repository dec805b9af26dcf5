/*
 * Handles a long press on a comment's text. It shows the adapter's shared copy popup beside the
 * pressed view and sets the popup's copy action to this comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener5 implements View.OnLongClickListener {
    final SquareCommentAdapter2 adapter;
    final SquareCommentInfo info;

    CommentLongClickListener5(SquareCommentAdapter2 adapter, SquareCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup is created only once and kept on the adapter, so later long presses reuse it
        // and only swap its copy listener.
        if (adapter.longClickMenu == null) {
            adapter.longClickMenu = new CopyPopupWindow(adapter.context);
        }
        if (adapter.longClickMenu != null) {
            adapter.longClickMenu.showAtAnchor(v, adapter.context);
            adapter.longClickMenu.setCopyListener(new CommentCopyListener2(this));
        }
        // Returning true consumes the long press.
        return true;
    }
}
