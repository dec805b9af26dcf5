/*
 * Click handler for the all-comments screen that hides the soft keyboard on that activity and then
 * closes it.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * 全部评论 回退 监听
 */

class BookAllBackListener implements View.OnClickListener {
	final BookAllCommentActivity activity;

	BookAllBackListener(BookAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}

}
