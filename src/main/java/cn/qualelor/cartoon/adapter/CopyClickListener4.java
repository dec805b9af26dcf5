/*
 * Copy action for the popup menu opened by ItemLongClickMenuListener: it puts the long-pressed
 * comment's reply text, not its main content, on the clipboard through AppUtils, with the
 * adapter's activity as context.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyClickListener4 implements CopyPopupWindow.CopyListener {

    final ItemLongClickMenuListener longClickListener;

    @Override
    public void copyClick() {
        AppUtils.copyText(longClickListener.adapter.activity, longClickListener.comment.getReplyContent());
    }

    CopyClickListener4(ItemLongClickMenuListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
