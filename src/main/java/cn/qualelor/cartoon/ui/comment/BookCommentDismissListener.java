/*
 * Click handler on the comment details screen that calls replyToCurrentComment on its activity.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentDismissListener implements View.OnClickListener {
	final BookCommentDetailsActivity activity;

    BookCommentDismissListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.replyToCurrentComment();
	}
}
