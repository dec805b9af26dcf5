/*
 * Handles the reply action on a comment row by opening the comment detail screen for that comment.
 * The result comes back to the fragment under REQUEST_REPLY.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

/** 回复按钮点击监听器（点击查看评论详情） */
class CommentItemClickListener2 implements CommentListAdapter.ReplyListener {
    final NovelDetailFragment novelFragment;

    CommentItemClickListener2(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onReplyClick(int position) {
        // The screen opens only when statHelper.tryPost allows it for this activity; otherwise the
        // tap is dropped.
        if (novelFragment.statHelper.tryPost(novelFragment.getActivity())) {
            // position indexes the fragment's comments list, which CommentListCallback fills with
            // at most three entries.
            Comment comment = novelFragment.comments.get(position);
            Intent intent = new Intent(novelFragment.getActivity(), BookCommentDetailsActivity.class);
            intent.putExtra("id", comment.getCommentId());
            intent.putExtra("bookid", comment.getBookId());
            intent.putExtra("pagetype", 1);
            novelFragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
        }
    }
}
