/*
 * When the popup's copy action fires, passes the long-pressed comment's content to
 * AppUtils.copyText, reaching the comment and context through the long-click listener that created
 * this callback.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentCopyCallback implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener8 outerListener;

    CommentCopyCallback(CommentLongClickListener8 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(outerListener.adapter.context, outerListener.comment.getContent());
    }
}
