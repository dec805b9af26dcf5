/*
 * Copies the content of the long-pressed comment. The comment comes from the
 * ScoreLongClickListener that built this object. Its content goes to AppUtils.copyText along with
 * that listener's adapter context.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyActionListener implements CopyPopupWindow.CopyListener {

    final ScoreLongClickListener listener;

    CopyActionListener(ScoreLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(listener.adapter.context, listener.item.getContent());
    }
}
