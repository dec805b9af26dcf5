/*
 * Opens TiaomanCommentDetailActivity for a tapped comment, but only after the fragment's
 * PublishTimeLimiter check and a network check pass. The intent carries the comment's ids together
 * with the title, thumb and cdn from the activity's bookInfo and the activity's chapterName. It is
 * started for result with REQUEST_REPLY, so the fragment's onActivityResult can apply a deletion
 * or new counts that the detail screen returns.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity;

class CommentItemClickListener2 implements CommentAdapter.ItemClickListener{

    final CommentListFragment fragment;

    CommentItemClickListener2(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // When tryPost returns false the click stops here; a missing network shows a toast and
        // also opens nothing.
        if (!fragment.permissionChecker.tryPost(fragment.getActivity())) {
            return;
        }
        if (!fragment.appContext.isNetworkConnected()) {
            AppUtils.showToast(fragment.getActivity(), "网络连接失败，请检查网络设置", 2000);
            return;
        }
        // Positions at or past comments.size() open nothing, so an index that no longer has a row
        // is ignored.
        if (position < fragment.comments.size()) {
            Comment comment = fragment.comments.get(position);
            Intent intent = new Intent(fragment.getContext(), TiaomanCommentDetailActivity.class);
            intent.putExtra("commentid", comment.getCommentId());
            intent.putExtra("bookid", comment.getBookId());
            // bookInfo must already have been filled in by BookDetailCallback, because this line
            // and the two reads below dereference it.
            intent.putExtra("bookname", fragment.activity.bookInfo.getTitle());
            intent.putExtra("chapterid", comment.getChapterId());
            intent.putExtra("pagetype", 0);
            intent.putExtra("chapter_name", fragment.activity.chapterName);
            intent.putExtra("thumb", fragment.activity.bookInfo.getThumb());
            intent.putExtra("cdn", fragment.activity.bookInfo.getCdn());
            intent.putExtra("cartoontype", 0);
            fragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
        }
    }
}
