/*
 * Opens the comment detail screen for a tapped comment in the chapter comment fragment. It
 * combines the comment's own ids with book and chapter details held by the fragment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter5;
import cn.qualelor.cartoon.model.Comment;

/**
 * 评论列表项点击监听器，打开评论详情页。
 *
 * @see ChapterCommentFragment
 */
class CommentItemClickListener implements CommentAdapter5.OnItemClickListener {

    final ChapterCommentFragment owner;

    CommentItemClickListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // A tap is dropped when the fragment's delay timer does not accept the post. It is also
        // dropped when position is at or past the list size, so the get below stays in range.
        if (!owner.delayTimer.tryPost(owner.getActivity())
                || position >= owner.comments.size()) {
            return;
        }
        Comment comment = owner.comments.get(position);
        // The detail page gets the book and chapter context from the fragment's fields.
        Intent intent = new Intent(owner.getActivity(), TiaomanCommentDetailActivity.class);
        intent.putExtra("commentid", comment.getCommentId());
        intent.putExtra("bookid", comment.getBookId());
        intent.putExtra("bookname", owner.BOOK_NAME);
        intent.putExtra("chapterid", owner.CHAPTER_ID);
        intent.putExtra("pagetype", 0);
        intent.putExtra("chapter_name", owner.CHAPTER_NAME);
        intent.putExtra("chapter_comment_num", owner.COMMENT_NUM);
        intent.putExtra("thumb", owner.CHAPTER_IMG);
        intent.putExtra("cdn", owner.CHAPTER_IMAGE_BASE);
        intent.putExtra("cartoontype", 1);
        // Request code 12 identifies the result that comes back from the detail screen.
        owner.startActivityForResult(intent, 12);
    }
}
