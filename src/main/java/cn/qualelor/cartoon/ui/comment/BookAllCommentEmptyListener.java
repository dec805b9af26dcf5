/*
 * Finish listener bound to BookAllCommentActivity whose onFinish body is empty, so completion
 * changes no state.
 */
package cn.qualelor.cartoon.ui.comment;

class BookAllCommentEmptyListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnFinishListener {
	final BookAllCommentActivity activity;

	BookAllCommentEmptyListener(BookAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

}
