/*
 * Copy action for a comment's long-press menu: when the popup reports a copy tap, it copies the
 * comment's main content through AppUtils, using the adapter's context reached through the
 * long-click listener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyMenuListener implements CopyPopupWindow.CopyListener {
    final ItemLongClickListener longClickListener;

    CopyMenuListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(longClickListener.adapter.context, longClickListener.comment.getContent());
    }
}
