/*
 * Copy callback for the long-press popup that copies the content of the comment held by the
 * long-click listener that created it, using the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentCopyListener2 implements CopyPopupWindow.CopyListener {
    private final CommentLongClickListener5 listener;

    CommentCopyListener2(CommentLongClickListener5 listener) {
        this.listener = listener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(listener.adapter.context, listener.info.content);
    }
}
