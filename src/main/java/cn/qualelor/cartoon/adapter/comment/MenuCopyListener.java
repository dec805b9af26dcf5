/*
 * Copy action for the long-press popup: copies the pressed comment's content text through
 * AppUtils.copyText, reaching the comment and context through the long-click listener that created
 * it.
 */
package cn.qualelor.cartoon.adapter.comment;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class MenuCopyListener implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener listener;

    MenuCopyListener(CommentLongClickListener commentLongClickListener) {
        this.listener = commentLongClickListener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(listener.adapter.context,listener.comment.content);
    }
}
