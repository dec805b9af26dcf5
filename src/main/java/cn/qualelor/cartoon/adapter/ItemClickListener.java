/*
 * Sends a click on a comment row to the CommentReplyAdapter listener's onReport, with the clicked
 * view and the comment captured at bind time; nothing happens while no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;

class ItemClickListener implements View.OnClickListener {
    final CommentReplyAdapter parentAdapter;
    final Comment comment;

    ItemClickListener(CommentReplyAdapter parentAdapter, Comment comment) {
        this.parentAdapter = parentAdapter;
        this.comment = comment;
    }

    public void onClick(View v) {
        if (parentAdapter.listener != null) {
            parentAdapter.listener.onReport(v, comment);
        }
    }
}
