/*
 * Copy action for the reply text's long-press menu: a copy tap copies the comment's reply content,
 * not its main content, using the adapter's context reached through TitleLongClickListener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class TitleCopyMenuListener implements CopyPopupWindow.CopyListener {
    final TitleLongClickListener longClickListener;

    TitleCopyMenuListener(TitleLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(longClickListener.adapter.context, longClickListener.comment.getReplyContent());
    }
}
