package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentRetryListener implements View.OnClickListener {
	final BookCommentDetailsActivity activity;

    BookCommentRetryListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		// The title bar's back control: closes the details, handing any changed counts back.
		activity.finishWithResult();
	}
}
