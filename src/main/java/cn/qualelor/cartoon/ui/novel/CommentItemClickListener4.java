/*
 * Handles a reply tap on a comment row by opening the comment detail screen for a result, once the
 * fragment's posting gate allows it.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class CommentItemClickListener4 implements CommentListAdapter.ReplyListener {
    final NovelCommentFragment fragment;

    CommentItemClickListener4(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyClick(int position) {
        // If tryPost refuses, nothing opens.
        if (!fragment.userHelper.tryPost(fragment.getActivity())) {
            return;
        }
        // position indexes the fragment's commentList, the same list the adapter shows.
        Comment comment = fragment.commentList.get(position);
        Intent intent = new Intent(fragment.getActivity(), BookCommentDetailsActivity.class);
        intent.putExtra("id", comment.getCommentId());
        intent.putExtra("bookid", comment.getBookId());
        intent.putExtra("pagetype", 1);
        // Because it is started from the fragment with REQUEST_REPLY, the result is delivered to
        // the fragment's onActivityResult.
        fragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
    }
}
