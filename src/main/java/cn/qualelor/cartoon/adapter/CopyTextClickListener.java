/*
 * Copy action for the popup opened by LongClickCopyListener: it copies the long-pressed comment's
 * main content, not its reply text, to the clipboard through AppUtils, using the adapter's
 * activity.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyTextClickListener implements CopyPopupWindow.CopyListener {

    final LongClickCopyListener longClickListener;

    @Override
    public void copyClick() {
        AppUtils.copyText(longClickListener.adapter.activity, longClickListener.comment.getContent());
    }

    CopyTextClickListener(LongClickCopyListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
