package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

/**
 * Opens the detail page for a tapped author comment, at most once per limiter interval.
 */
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
                Intent localIntent = new Intent(this.fragment.getActivity(), TiaomanCommentDetailActivity.class);
                // A reply is opened on the comment it replies to; otherwise the comment itself is
                // opened.
                if (data.getReply() != 0) {
                    localIntent.putExtra("commentid", data.getReply());
                } else {
                    localIntent.putExtra("commentid", data.getCommentId());
                }

                localIntent.putExtra("bookid", data.getBookId());
                localIntent.putExtra("chapterid",
                        this.fragment.chapterId != 0 ? this.fragment.chapterId : data.getChapterId());
                localIntent.putExtra("chapter_name", data.getFrom());
                localIntent.putExtra("pagetype", 0);
                localIntent.putExtra("chapter_comment_num", 0);
                localIntent.putExtra("thumb", AuthorCommentFragment.thumbUrl);
                localIntent.putExtra("cdn", "");
                localIntent.putExtra("cartoontype", AuthorCommentFragment.cartoonType);
                // Request code 12 marks results coming back from comment detail.
                this.fragment.startActivityForResult(localIntent, 12);
            }
        }

    }
}
