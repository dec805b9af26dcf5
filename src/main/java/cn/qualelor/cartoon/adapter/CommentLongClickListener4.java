/*
 * Opens the adapter's shared copy popup at the long-pressed quoted reply, creating it on first
 * use, and sets CopyClickListener3 so the reply text is copied. Returning true consumes the long
 * press, so no click follows.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class CommentLongClickListener4 implements View.OnLongClickListener {
    final CommentAdapter3 adapter;
    final Comment comment;

    CommentLongClickListener4(CommentAdapter3 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.menuDialog == null){
            adapter.menuDialog = new CopyPopupWindow(adapter.context);
        }
        if(adapter.menuDialog != null){
            adapter.menuDialog.showAtAnchor(v, adapter.context);
            adapter.menuDialog.setCopyListener(new CopyClickListener3(this));
        }
        return true;
    }
}
