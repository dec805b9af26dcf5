/*
 * Opens TiaomanCommentDetailActivity for a tapped comment in the host fragment's list. It builds
 * the Intent from that Comment and from the static book fields on ChapterCommentFragment3, then
 * starts it for a result.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.ManCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

class CommentItemClickListener4 implements ManCommentAdapter.CommentItemClickListener {
    final ChapterCommentFragment3 host;

    CommentItemClickListener4(ChapterCommentFragment3 host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        // The tap counts only when the host's clickLimiter accepts it and the position is inside
        // commentList, so a stale position past the list's end is dropped instead of throwing.
        if (host.clickLimiter.tryPost(host.getActivity())&&position<host.commentList.size()) {
            Comment comment = host.commentList.get(position);
            Intent detailIntent = new Intent(host.getActivity(), TiaomanCommentDetailActivity.class);
            // For a reply, the parent id is sent: reply 57 sends 57, while reply 0 with comment id
            // 12 sends 12.
            detailIntent.putExtra("commentid", comment.getReply() != 0 ? comment.getReply() : comment.getCommentId());
            detailIntent.putExtra("bookid", comment.getBookId());
            // The fragment's own chapterId wins when it is nonzero; otherwise the comment's
            // chapter is used.
            detailIntent.putExtra("chapterid", host.chapterId != 0 ? host.chapterId : comment.getChapterId());
            detailIntent.putExtra("pagetype", 0);
            detailIntent.putExtra("chapter_name", comment.getFrom());
            detailIntent.putExtra("chapter_comment_num", 0);
            detailIntent.putExtra("thumb", ChapterCommentFragment3.coverUrl);
            detailIntent.putExtra("cdn", ChapterCommentFragment3.imageBaseUrl);
            detailIntent.putExtra("cartoontype", ChapterCommentFragment3.type);
            // Request code 12 brings the detail screen's result back to the host fragment's
            // onActivityResult.
            host.startActivityForResult(detailIntent, 12);
        }
    }
}
