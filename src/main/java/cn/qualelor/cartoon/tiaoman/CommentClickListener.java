/*
 * Opens the comment detail screen for a tapped author comment, no more often than the fragment's
 * limiter allows. It reads the comment at that position and passes its ids, chapter, the book
 * thumbnail and the cartoon type in the intent. The result comes back under request code 12.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

class CommentClickListener implements AuthorCommentAdapter.PositionCallback {
    final AuthorCommentFragment fragment;

    CommentClickListener(AuthorCommentFragment authorCommentFragment) {
        this.fragment = authorCommentFragment;
    }

    @Override
    public void onPosition(int position) {
        if (this.fragment.commentLoader.tryPost(this.fragment.getActivity())) {
            // Positions past the end of the list are ignored.
            if (position < this.fragment.comments.size()) {
                Comment data = this.fragment.comments.get(position);
                Intent intent = new Intent(this.fragment.getActivity(), TiaomanCommentDetailActivity.class);
                // A non-zero reply id opens the comment it replies to; otherwise the comment
                // itself is opened.
                if (data.getReply() != 0) {
                    intent.putExtra("commentid", data.getReply());
                } else {
                    intent.putExtra("commentid", data.getCommentId());
                }

                intent.putExtra("bookid", data.getBookId());
                intent.putExtra("chapterid",
                        this.fragment.chapterId != 0 ? this.fragment.chapterId : data.getChapterId());
                intent.putExtra("chapter_name", data.getFrom());
                intent.putExtra("pagetype", 0);
                intent.putExtra("chapter_comment_num", 0);
                intent.putExtra("thumb", AuthorCommentFragment.thumbUrl);
                intent.putExtra("cdn", "");
                intent.putExtra("cartoontype", AuthorCommentFragment.cartoonType);
                this.fragment.startActivityForResult(intent, 12);
            }
        }

    }
}
