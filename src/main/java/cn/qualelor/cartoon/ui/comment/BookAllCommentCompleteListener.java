/*
 * Ends a comment request for BookHotCommentFragment: closes its loading dialog when one exists,
 * then stops the pull-down or pull-up indicator that pullDown names.
 */
package cn.qualelor.cartoon.ui.comment;

class BookAllCommentCompleteListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnFinishListener {
	final BookHotCommentFragment fragment;

	BookAllCommentCompleteListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		if (fragment.loadingDialog != null)
			fragment.loadingDialog.dismiss();

		if (fragment.pullDown)
			fragment.refreshListView.onPullDownRefreshComplete();
		else
			fragment.refreshListView.onPullUpRefreshComplete();

	}
}
