/*
 * Copies the quoted reply text, not the main content, of the comment whose reply was long-pressed,
 * using the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyClickListener3 implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener4 outer;

    CopyClickListener3(CommentLongClickListener4 outer) {
        this.outer = outer;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(outer.adapter.context, outer.comment.getReplyContent());
    }
}
