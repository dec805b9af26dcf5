/*
 * Runs when the popup's copy item is chosen. It copies the current text of the activity's comment
 * view, which it reaches through the long-click listener that created it.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentMenuCopyListener implements CopyPopupWindow.CopyListener {
    final CommentLongClickListener owner;

    CommentMenuCopyListener(CommentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void copyClick() {
        AppUtils.copyText(owner.activity.mThis,owner.activity.commentView.getText().toString());
    }
}
