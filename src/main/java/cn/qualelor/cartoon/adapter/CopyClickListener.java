/*
 * Copy action of the long-press popup. It copies the comment's raw content, not the formatted text
 * on screen, through AppUtils using the adapter's activity.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyClickListener implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener2 parent;

    CopyClickListener(CommentLongClickListener2 parent) {
        this.parent = parent;
    }

    public void copyClick() {
        AppUtils.copyText(this.parent.adapter.activity, this.parent.comment.getContent());
    }
}
