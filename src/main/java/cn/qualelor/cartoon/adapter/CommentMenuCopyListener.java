/*
 * Copy action of the comment popup; it copies the comment's unformatted content through the owning
 * long-click listener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentMenuCopyListener implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener6 owner;

    CommentMenuCopyListener(CommentLongClickListener6 owner) {
        this.owner = owner;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(owner.adapter.activity, owner.comment
                .getContent());
    }
}
