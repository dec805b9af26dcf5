/*
 * Copies the comment's raw content through AppUtils.copyText, without the reply-mode prefix. It
 * reaches the activity and the comment through the long-click listener that created it.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

 class CopyClickListener5 implements CopyPopupWindow.CopyListener {
     final CommentLongClickListener7 longClickListener;

     CopyClickListener5(CommentLongClickListener7 commentLongClickListener7) {
         this.longClickListener = commentLongClickListener7;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(longClickListener.owner.activity, longClickListener.comment.getContent());
    }
}
