/*
 * Handles a tap on a comment's content area by passing the row position and the comment's id to
 * the adapter's reply listener. setReplyListener must be called first, since the field is used
 * without a null check.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;

class ReplyClickListener4 implements View.OnClickListener {
    private final SquareCommentAdapter2 adapter;
    private final int position;
    private final SquareCommentInfo info;

    ReplyClickListener4(SquareCommentAdapter2 adapter, int position, SquareCommentInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.replyListener.onReply(position, info.id);
    }
}
