/*
 * Tap on an author comment's quoted reply: forwards the row position to the adapter's
 * replyListener when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final int position;

    ReplyClickListener(CommentAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.replyListener!=null){
            adapter.replyListener.onReply(position);
        }
    }
}
