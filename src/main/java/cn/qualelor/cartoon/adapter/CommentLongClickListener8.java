/*
 * On long press, shows the one popup the whole adapter shares, created on first use and anchored
 * at the pressed view, and points its copy action at this listener's comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener8 implements View.OnLongClickListener {
    final CommentAdapter6 adapter;
    final ZpComicCommentsRequerBead comment;

    CommentLongClickListener8(CommentAdapter6 adapter, ZpComicCommentsRequerBead comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {

        if (adapter.longPressDialog == null) {
            adapter.longPressDialog = new CopyPopupWindow(adapter.context);
        }
        if (adapter.longPressDialog != null) {
            // 弹出对话框
            adapter.longPressDialog.showAtAnchor(v, adapter.context);
            // The copy listener is replaced on each press, so the shared popup always copies the
            // comment pressed most recently.
            adapter.longPressDialog.setCopyListener(new CommentCopyCallback(this));
        }
        // Returning true consumes the long press, so a normal click does not fire as well.
        return true;
    }
}
