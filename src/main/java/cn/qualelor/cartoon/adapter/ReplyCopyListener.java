/*
 * Copy-popup callback that passes the long-pressed reply's content to AppUtils.copyText, using the
 * activity and item held by ReplyLongClickListener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class ReplyCopyListener implements CopyPopupWindow.CopyListener {
    final ReplyLongClickListener parent;

    ReplyCopyListener(ReplyLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(parent.owner.activity, parent.item.getContent());
    }
}
