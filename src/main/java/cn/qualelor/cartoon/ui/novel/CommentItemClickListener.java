/*
 * Opens the comment-detail screen when an author comment in the novel detail fragment is tapped.
 * The tapped item is read from the fragment's authorComments list. The tap is ignored unless the
 * fragment's statHelper allows it, and with no network the app context shows its alert instead of
 * navigating.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

class CommentItemClickListener implements CommentAdapter7.ItemClickListener {

    final NovelDetailFragment fragment;

    CommentItemClickListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.statHelper.tryPost(fragment.getActivity())) {
            if (!fragment.appContext.isNetworkConnected()) {
                fragment.appContext.checkNetworkAndAlert();
            } else {
                Comment comment = fragment.authorComments.get(position);
                Intent intent = new Intent(fragment.getActivity(), BookCommentDetailsActivity.class);
                // A positive mesId opens the detail on the replied-to comment, with this comment
                // as the target; otherwise this comment's own id is opened.
                if (comment.getMesId() > 0) {
                    intent.putExtra("id", comment.getReply());
                    intent.putExtra("targetid", comment.getCommentId());
                } else {
                    intent.putExtra("id", comment.getCommentId());
                }

                intent.putExtra("pagetype", 1);
                intent.putExtra("bookid", comment.getBookId());
                // REQUEST_REPLY routes the result back to the fragment's onActivityResult.
                fragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
            }
        }
    }
}
