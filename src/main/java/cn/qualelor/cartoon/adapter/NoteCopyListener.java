/*
 * Copy-popup callback that passes the long-pressed note's content to AppUtils.copyText. It reaches
 * the activity and item through the NoteLongClickListener that created it.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class NoteCopyListener implements CopyPopupWindow.CopyListener {
    final NoteLongClickListener parent;

    NoteCopyListener(NoteLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(parent.owner.activity, parent.item.getContent());
    }
}
