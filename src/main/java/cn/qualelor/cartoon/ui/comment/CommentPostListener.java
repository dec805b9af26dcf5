/*
 * Handles the result of posting a comment from the list screen. A returned comment is put at the
 * top of the list, and the page counter advances. The input and the saved draft are then cleared,
 * the content is passed to shareSelected, and the keyboard and emoji panel close. Error codes are
 * handed to the UI thread, where only code 75 clears the input.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest.ReplyListener;

class CommentPostListener implements ReplyListener {

	final BookCommentListActivity activity;

	CommentPostListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPosted(Comment comment, String message, int code) {
		if (comment != null) {
			activity.comments.add(0, comment);
			activity.currentPage++;
			activity.commentAdapter.notifyDataSetChanged();
		}
		String content = comment.getContent();
		activity.inputEditText.setText("");
		activity.lastContent = "";
		activity.shareSelected(content);
		activity.hideKeyboard();
		activity.hideEmojiPanel(false);
	}

	@Override
	public void onComplete() {
		activity.lastContent = "";
	}

	@Override
	public void onSuccess(Comment comment) {
		String content = comment.getContent();
		activity.inputEditText.setText("");
		activity.lastContent = "";
		activity.shareSelected(content);
		activity.hideKeyboard();
		activity.hideEmojiPanel(false);
	}

	@Override
	public void onErrorCode(int code) {
		activity.runOnUiThread(new ClearInputRunnable(this, code));
	}
}
