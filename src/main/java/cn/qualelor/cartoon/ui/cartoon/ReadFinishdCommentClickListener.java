/*
 * Opens the reply detail screen for a comment on the read-finished page, but only for a logged-in
 * user with a network connection.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity;

class ReadFinishdCommentClickListener implements CommentListAdapter.ReplyListener {

	final ReadFinishdActivity activity;

	ReadFinishdCommentClickListener(ReadFinishdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyClick(int position) {
		// If checkLogin returns false, nothing further happens here.
		if (AppUtils.checkLogin(activity.mThis)) {
			// When offline, a toast is shown for 2000 ms and no screen opens.
			if (!activity.appContext.isNetworkConnected()) {
				AppUtils.showToast(activity, "网络连接失败，请检查网络设置", 2000);
			} else {
				// position indexes activity.commentList, which ReadFinishdDataListener fills with
				// at most three comments.
				Comment comment = activity.commentList.get(position);
				Intent intent = new Intent(activity,
						TiaomanCommentDetailActivity.class);
				// 评论id
				intent.putExtra("commentid", comment.getCommentId());
				// 书id
				intent.putExtra("bookid", comment.getBookId());
				// 书名字
				intent.putExtra("bookname", activity.bookName);
				// 章节 id
				intent.putExtra("chapterid", comment.getChapterId());
				// 章节名字
				intent.putExtra("name", activity.chapterName);
				// 页面类型
				intent.putExtra("pagetype", 0);

				// The chapter name is sent under both "name" and "chapter_name".
				intent.putExtra("chapter_name", activity.chapterName);

				intent.putExtra("thumb", activity.bookDetail.getThumb());

				intent.putExtra("cdn", activity.bookDetail.getCdn());

				intent.putExtra("cartoontype", 0);
				// Request code 12 tags the result that comes back to the activity.
				activity.startActivityForResult(intent, 12);
			}
		}
	}
}
