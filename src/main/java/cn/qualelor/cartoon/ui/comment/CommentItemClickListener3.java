/*
 * Item click handler for CartoonAllCommentFragment's adapter that opens
 * TiaomanCommentDetailActivity for the tapped comment.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity;

class CommentItemClickListener3 implements CommentAdapter.ItemClickListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onItemClick(int position)
    {
        // The click is dropped whenever publishTimeLimiter.tryPost refuses it.
        if(!fragment.publishTimeLimiter.tryPost(fragment.getActivity()))
        {
            return;
        }
        if(fragment.appContext.isNetworkConnected())
        {
            // Positions past the end of comments are ignored rather than indexed.
            if(position < fragment.comments.size())
            {
                Comment curComment = fragment.comments.get(position);
                Intent intent = new Intent(fragment.getContext(), TiaomanCommentDetailActivity.class);
                intent.putExtra("commentid", curComment.getCommentId());
                intent.putExtra("bookid", curComment.getBookId());
                intent.putExtra("bookname", fragment.activity.bookInfo.getTitle());
                intent.putExtra("chapterid", curComment.getChapterId());
                intent.putExtra("pagetype", 0);
                intent.putExtra("chapter_name", fragment.activity.chapterName);
                intent.putExtra("thumb", fragment.activity.bookInfo.getThumb());
                intent.putExtra("cdn", fragment.activity.bookInfo.getCdn());
                intent.putExtra("cartoontype", 0);
                // Started for a result with REQUEST_REPLY, the code handleCommentResult checks
                // for. The book title, thumbnail and CDN come from the host's bookInfo, so that
                // must be non-null.
                fragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
            }
        } else
        {
            // Same offline toast as loadComments; 0x7d0 is 2000 ms.
            AppUtils.showToast(fragment.getActivity(),
                    "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", 0x7d0);
        }
    }

    CommentItemClickListener3(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
