package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

/**
 * Copies the reply content, or a deleted-comment notice when getIsReplyDel is non-zero.
 */
class CommentCopyListener implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener parent;

    CommentCopyListener(CommentLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void copyClick() {
        if (parent.item.getIsReplyDel() == 0)
            AppUtils.copyText(parent.owner.activity, parent.item.getReplyContent());
        else
            AppUtils.copyText(parent.owner.activity, "该条评论已被删除！");
    }
}
