/*
 * Forwards a tap on a comment's author line to the adapter's ReplyListener when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentReplyClickListener
        implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentReplyClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.replyListener != null) {
            adapter.replyListener.onReply();
        }
    }
}
