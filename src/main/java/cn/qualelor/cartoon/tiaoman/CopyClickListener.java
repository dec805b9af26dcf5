/*
 * Copy action for the long-press popup that passes the content of the parent listener's comment to
 * AppUtils.copyText.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyClickListener implements CopyPopupWindow.CopyListener {
        final CommentLongClickListener parent;
        CopyClickListener(CommentLongClickListener parent) { this.parent = parent; }

    @Override
    public void copyClick() {
        AppUtils.copyText(parent.activity.mThis, parent.comment.getContent());
    }
}
