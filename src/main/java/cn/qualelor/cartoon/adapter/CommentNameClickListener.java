/*
 * Passes a tap on a comment's reply-target name to the adapter's CommentActionListener.onItemClick
 * with the captured Comment, the same call the user-name span makes.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;

class CommentNameClickListener implements View.OnClickListener {
    final Comment comment;

    CommentNameClickListener(CommentAdapter4 adapter, Comment comment)
    {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onItemClick(view, comment);
    }
    
    final CommentAdapter4 adapter;
}
