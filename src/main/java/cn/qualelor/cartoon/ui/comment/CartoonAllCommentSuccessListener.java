/*
 * Success listener for CartoonAllCommentActivity whose onSuccess body is empty, so the response
 * data object is ignored.
 */
package cn.qualelor.cartoon.ui.comment;

class CartoonAllCommentSuccessListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnSuccessListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentSuccessListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
	}

}
