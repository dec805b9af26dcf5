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
		// beforeFinish runs before finish so its work is done while the activity is still live.
		AppUtils.beforeFinish(activity);
		activity.finish();
	}
}
