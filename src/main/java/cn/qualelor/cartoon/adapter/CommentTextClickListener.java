package cn.qualelor.cartoon.adapter;

import android.view.View;

/**
 * Tapping the text does the same as tapping the row, so both open the reply for the captured
 * position.
 */
class CommentTextClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentTextClickListener(CommentListAdapter paramCommentListAdapter, int paramInt) {
        this.adapter = paramCommentListAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        if (this.adapter.replyListener != null)
            this.adapter.replyListener.onReplyClick(this.position);
    }
}
