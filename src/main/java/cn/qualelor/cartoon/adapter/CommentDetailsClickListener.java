package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

/**
 * Opens comment details for result, so the owner activity can react when it returns.
 */
class CommentDetailsClickListener implements View.OnClickListener {
    final CommentAdapter7 owner;
    final Comment item;

    CommentDetailsClickListener(CommentAdapter7 owner, Comment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BookCommentDetailsActivity.class);
        // Items with a positive mesId open the comment they reply to; otherwise their own comment
        // id.
        if (item.getMesId() > 0) {
            intent.putExtra("id", item.getReply());
        } else {
            intent.putExtra("id", item.getCommentId());
        }

        intent.putExtra("pagetype", owner.commentType);
        intent.putExtra("bookid", item.getBookId());
        owner.activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
    }
}
