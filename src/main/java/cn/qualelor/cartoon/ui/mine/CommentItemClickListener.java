/*
 * Opens comment details for a tapped row of the comment fragment, choosing which ids to send by
 * the row's mes id. It then sets the row's book type and redraws the list.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
        final CommentFragment outer;

        CommentItemClickListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (position < outer.comments.size()) {
                Comment comment = outer.comments.get(position);
                Intent intent = new Intent(outer.getActivity(),
                        BookCommentDetailsActivity.class);
                // A row with a positive mes id opens its reply's thread and passes its own comment
                // id as targetid, while other rows open their own comment id; for example, mesId
                // 5, reply 40 and commentId 41 send id 40 and targetid 41.
                if (comment.getMesId() > 0) {
                    intent.putExtra("id", comment.getReply());
                    intent.putExtra("targetid", comment.getCommentId());
                } else {
                    intent.putExtra("id", comment.getCommentId());
                }
                intent.putExtra("showtop", true);
                intent.putExtra("bookid", comment.getBookId());
                outer.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
                // The row's book type is set to 1 after the screen is started, and
                // notifyDataSetChanged makes the adapter redraw the row with that value.
                outer.comments.get(position).setBookType(1);
                outer.commentAdapter.notifyDataSetChanged();
            }
        }
    }
