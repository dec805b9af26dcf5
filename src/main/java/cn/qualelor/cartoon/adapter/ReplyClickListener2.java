/*
 * Handles a tap on a comment row by opening what the comment replied to: CardDetailActivity for
 * type 1 and CardCommentDetailActivity for type 2. Each is given ids read from the adapter's
 * comments list when the tap happens. Nothing happens when the replied-to item is deleted or the
 * type is anything else.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.newsquare.CardCommentDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class ReplyClickListener2
implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final int position;
    /**
     * Captured at bind time from the comment's reply_from_type, while the deletion flag is read
     * fresh on each click.
     */
    final int replyFromType;

    ReplyClickListener2(CommentListAdapter2 adapter, int position, int replyFromType) {
        this.adapter = adapter;
        this.position = position;
        this.replyFromType = replyFromType;
    }

    // opens the replied-to post (type 1) or comment (type 2) unless it was deleted
    @Override
    public void onClick(View view) {
        if (this.adapter.comments.get(this.position).getIs_reply_del() == 0) {
            if (this.replyFromType == 1) {
                Intent intent = new Intent(this.adapter.context, CardDetailActivity.class);
                // work_id is the replied-to item's id and start is this comment's id, with type
                // fixed at 3 and show_circle true.
                intent.putExtra("work_id", this.adapter.comments.get(this.position).getReply_data().getId());
                intent.putExtra("start", this.adapter.comments.get(this.position).getId());
                intent.putExtra("show_circle", true);
                intent.putExtra("type", 3);
                this.adapter.context.startActivity(intent);
            } else if (this.replyFromType == 2) {
                Intent intent = new Intent(this.adapter.context, CardCommentDetailActivity.class);
                // The target comment comes from reply_main_id, and this comment is passed as the
                // child along with its floor and work id.
                intent.putExtra("commentId", this.adapter.comments.get(this.position).getReply_main_id());
                intent.putExtra("commentType", 3);
                intent.putExtra("childCommentId", this.adapter.comments.get(this.position).getId());
                intent.putExtra("floor", this.adapter.comments.get(this.position).getFloor_id());
                intent.putExtra("work_id", this.adapter.comments.get(this.position).getWork_id());
                intent.putExtra("show_card", true);
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
