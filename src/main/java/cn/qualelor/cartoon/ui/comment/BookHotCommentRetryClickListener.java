/*
 * Retries the first page when the failure tip image is tapped: it shows the loading dialog, sets
 * pullDown to true and startIndex to 0, and reloads the same way a pull-down does.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class BookHotCommentRetryClickListener implements View.OnClickListener {
	final BookHotCommentFragment fragment;

	BookHotCommentRetryClickListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The text comparison makes taps on the empty-content tip do nothing; only the failure
		// text set by the error paths gets past it.
		if (fragment.tipText.getText().equals("\u8bf7\u70b9\u51fb\u56fe\u7247\u91cd\u65b0\u8fdb\u884c\u52a0\u8f7d")) {
			fragment.tipLayout.setVisibility(View.GONE);
			if (fragment.loadingDialog != null)
				fragment.loadingDialog.show();

			fragment.pullDown = true;

			fragment.startIndex = 0;
			if (BookHotCommentFragment.sortType == 0) {
				if (fragment.parentActivity != null) {
					fragment.parentActivity.loadChapterComments();
				}
				fragment.loadHotComments();
			} else {
				if (fragment.parentActivity != null) {
					fragment.parentActivity.loadAuthorComments();
				}
				fragment.loadAllComments();
			}
		}

	}
}
