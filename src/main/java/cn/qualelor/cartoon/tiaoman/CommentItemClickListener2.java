/*
 * Opens TiaomanCommentDetailActivity for a tapped comment. It passes the comment's ids along with
 * chapter details that depend on the fragment's current filter type.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.ManCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

/**
 * Item click listener for opening comment detail in ChapterCommentFragment2.
 */
class CommentItemClickListener2 implements ManCommentAdapter.CommentItemClickListener {
    private final ChapterCommentFragment2 fragment;

    CommentItemClickListener2(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The throttler check runs first. The bounds check then skips positions that no longer
        // exist in commentList.
        if (fragment.throttler.tryPost(fragment.getActivity()) && position < fragment.commentList.size()) {
            Comment comment = fragment.commentList.get(position);
            Intent intent = new Intent(fragment.getActivity(), TiaomanCommentDetailActivity.class);
            intent.putExtra("commentid", comment.getCommentId());
            intent.putExtra("bookid", comment.getBookId());
            intent.putExtra("bookname", ChapterCommentFragment2.bookName);
            // A chapterId of 0 is left out of the intent.
            if (comment.getChapterId() != 0) {
                intent.putExtra("chapterid", comment.getChapterId());
            }
            if (fragment.chapterList != null && fragment.chapterList.size() != 0) {
                // "name" is always the last entry of chapterList, whichever chapter the comment
                // belongs to.
                intent.putExtra("name", fragment.chapterList.get(fragment.chapterList.size() - 1).getName());
            }
            intent.putExtra("pagetype", 0);
            // Chapter mode sends that chapter's name, comment count and CDN base. The other modes
            // send a fixed label, the fragment-wide commentNum and an empty cdn.
            if (fragment.commentType == 2) {
                intent.putExtra("chapter_name", fragment.chapterInfo.getName());
                intent.putExtra("chapter_comment_num", fragment.chapterInfo.getComment_nums());
                intent.putExtra("cdn", fragment.imageBaseUrl);
            } else {
                intent.putExtra("chapter_name", fragment.commentType == 0 ? "全部评论" : "章节不限");
                intent.putExtra("chapter_comment_num", fragment.commentNum);
                intent.putExtra("cdn", "");
            }
            intent.putExtra("thumb", ChapterCommentFragment2.coverUrl);
            intent.putExtra("cartoontype", ChapterCommentFragment2.sourceType);
            // Request code 12 keeps detail results apart from the comment box's code 10.
            fragment.startActivityForResult(intent, 12);
        }
    }
}
