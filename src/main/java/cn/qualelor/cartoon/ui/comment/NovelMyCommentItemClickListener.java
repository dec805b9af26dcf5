/*
 * Row click handler that opens BookCommentDetailsActivity for the tapped comment, using the
 * request code NovelMyCommentFragment.onActivityResult checks.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.model.Comment;

class NovelMyCommentItemClickListener implements android.widget.AdapterView.OnItemClickListener { 

    final NovelMyCommentFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the list size are ignored.
        if (position < fragment.comments.size()) {
            Comment clCurComment = fragment.comments.get(position);
            Intent intent = new Intent(fragment.getActivity(), BookCommentDetailsActivity.class);
            intent.putExtra("id", clCurComment.getCommentId());
            intent.putExtra("bookid", clCurComment.getBookId());
            intent.putExtra("pagetype", 1);
            fragment.startActivityForResult(intent,
                    BookCommentDetailsActivity.REQUEST_REPLY);
        }
    }

    NovelMyCommentItemClickListener(NovelMyCommentFragment outer) {
        fragment = outer;
    }
}
