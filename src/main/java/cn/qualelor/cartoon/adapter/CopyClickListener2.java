/*
 * Copies the raw comment content, not the formatted text shown in the row, to the clipboard. It
 * reads the comment held by the long-click listener that opened the popup.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyClickListener2
        implements CopyPopupWindow.CopyListener {

    final CommentLongClickListener3 listener;

    CopyClickListener2(CommentLongClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void copyClick() {
        String content = listener.comment.getContent();
        AppUtils.copyText(listener.adapter.activity, content);
    }
}
