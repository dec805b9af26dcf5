/*
 * Finish listener for CartoonAllCommentActivity whose onFinish body is empty, so completion
 * changes no state.
 */
package cn.qualelor.cartoon.ui.comment;

class CartoonAllCommentCompleteListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnFinishListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentCompleteListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}
}
