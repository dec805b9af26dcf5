/*
 * Forwards a tap on a row's delete-or-report label to the adapter's action listener, sending the
 * row position, whether the current user wrote the comment, the comment id and the comment.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;

class ReportClickListener implements android.view.View.OnClickListener {
    final SquareCommentAdapter2 adapter;
    final int position;
    final boolean isAuthor;

    final SquareComment.SquareCommentInfo comment;

    ReportClickListener(SquareCommentAdapter2 adapter, int position, boolean isuserAuthor, SquareComment.SquareCommentInfo comment) {
        this.adapter = adapter;
        this.position = position;
        this.isAuthor = isuserAuthor;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // With no listener set the tap is ignored.
        if(adapter.actionListener != null) {
            adapter.actionListener.onCommentAction(position, isAuthor, comment.id, comment);
        }
    }
}
