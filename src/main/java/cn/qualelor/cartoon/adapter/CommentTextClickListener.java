/*
 * Click handler for a row's comment text. Like the layout handler, it passes the row's bound
 * position to the adapter's reply listener when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentTextClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentTextClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.replyListener != null)
            this.adapter.replyListener.onReplyClick(this.position);
    }
}
