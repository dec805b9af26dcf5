/*
 * Opens the comment details screen for a tapped row of the fragment's comment list, passing that
 * comment's id and book id and asking for a result under the reply request code.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class BookCommentItemClickListener implements AdapterView.OnItemClickListener{
        final MyCommentFragment outer;

        BookCommentItemClickListener(MyCommentFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // A position at or past the list size is skipped, so get() stays in range; with 3
            // comments, positions 0 to 2 open details and position 3 does nothing.
            if (position < outer.comments.size()) {
                Comment comment = outer.comments.get(position);
                Intent intent = new Intent(outer.getActivity(),
                        BookCommentDetailsActivity.class);
                intent.putExtra("id", comment.getCommentId());
                intent.putExtra("bookid", comment.getBookId());
                // Starting it for a result brings the outcome back to this fragment, tagged with
                // REQUEST_REPLY.
                outer.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
            }
        }
    }
