package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CartoonAllCommentBackClickListener implements View.OnClickListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentBackClickListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before finish, while the activity is still live.
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
