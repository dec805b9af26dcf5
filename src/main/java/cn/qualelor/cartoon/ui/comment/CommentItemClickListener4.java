/*
 * Opens the comment details screen for a tapped reply row and asks for a result, which
 * ReplyCommentFragment.onActivityResult uses to delete the row or update its reply count.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.Comment;

class CommentItemClickListener4 implements AdapterView.OnItemClickListener {
    final ReplyCommentFragment owner;

    CommentItemClickListener4(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the row count are ignored, so a tap that maps to no row does
        // nothing.
        if (position < owner.comments.size()) {
            Comment comment = owner.comments.get(position);
            Intent intent = new Intent(owner.getActivity(), BookCommentDetailsActivity.class);
            // With a positive message id, the details screen gets the reply id as "id" and this
            // comment's id as "targetid". Otherwise it gets only this comment's id as "id".
            if (comment.getMesId() > 0) {
                intent.putExtra("id", comment.getReply());
                intent.putExtra("targetid", comment.getCommentId());
            } else {
                intent.putExtra("id", comment.getCommentId());
            }
            intent.putExtra("showtop", true);
            intent.putExtra("bookid", comment.getBookId());
            intent.putExtra("pagetype", 1);
            owner.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
            // Marks the opened row with book type 1 and redraws it right away, before the details
            // screen returns.
            owner.comments.get(position).setBookType(1);
            owner.commentAdapter.notifyDataSetChanged();
        }
    }
}
