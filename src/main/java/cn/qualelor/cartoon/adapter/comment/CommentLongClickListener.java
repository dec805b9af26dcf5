/*
 * Handles a long press on a comment's text by showing a copy popup anchored at the pressed view,
 * with its copy action set to copy this comment's content.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener implements android.view.View.OnLongClickListener {

    final SquareCommentAdapter2 adapter;
    
    final SquareComment.SquareCommentInfo comment;

    CommentLongClickListener(SquareCommentAdapter2 adapter, SquareComment.SquareCommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        // One popup is created lazily and kept on the adapter, so every row reuses it.
        if(adapter.menuDialog ==null){
            adapter.menuDialog = new CopyPopupWindow(adapter.context);
        }

        if(adapter.menuDialog!=null){
            adapter.menuDialog.showAtAnchor(v, adapter.context);
            adapter.menuDialog.setCopyListener(new MenuCopyListener( this));

        }
        return true;
    }
}
