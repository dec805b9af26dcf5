/*
 * Long press on a comment's main text: lazily creates the adapter's shared copy popup, shows it at
 * the pressed view and sets ContentCopyClickListener so this comment's content is copied,
 * replacing any earlier row's copy listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class ContentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter3 adapter;
    final Comment comment;

    ContentLongClickListener(CommentAdapter3 adapter, Comment comment) {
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
            adapter.menuDialog.setCopyListener(new ContentCopyClickListener(this));
        }
        return true;
    }
}
