/*
 * Passes a tap on a comment's user name, together with the Comment captured at creation, to the
 * adapter's CommentActionListener.onItemClick.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;

class CommentContentClickListener implements View.OnClickListener {
    final Comment comment;
    final CommentAdapter4 adapter;

    CommentContentClickListener(CommentAdapter4 adapter, Comment comment)
    {
        this.adapter=adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onItemClick(view, comment);
    }
}
