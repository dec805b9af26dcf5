/*
 * Copy action of the popup opened on a comment's main text: copies that comment's content, reached
 * through the long-click listener that created it.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class ContentCopyClickListener implements CopyPopupWindow.CopyListener {
    final ContentLongClickListener outer;

    ContentCopyClickListener(ContentLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(outer.adapter.context, outer.comment.getContent());
    }
}
