/*
 * Click handler bound to one row's comment layout. It reports that row's position to the adapter's
 * reply listener, which is looked up at click time, so a listener set after binding still receives
 * the tap.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;

    CommentClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.replyListener != null)
            this.adapter.replyListener.onReplyClick(this.position);
    }
}
