/*
 * Opens the reward screen for this book when the user is logged in; otherwise it opens the login
 * screen.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

/**
 * 打赏按钮
 *
 */
class ReadFinishedRewardClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedRewardClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		if (recommend.appContext.isUserLoggedInFlag()) {
			Intent intent = new Intent(recommend, NewPropsRewardActivity.class);
			intent.putExtra("bookid", recommend.bookId);
			intent.putExtra("booktype", 0);
			// The author extra is added only when an author is known.
			if (recommend.author != null) {
				intent.putExtra("author", recommend.author);
			}
			AppUtils.startActivity(recommend, NewPropsRewardActivity.class, intent);

			// The slide-up animation is set right after the start call, so it applies to this
			// transition.
			recommend.overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
		} else {
			// A logged-out user goes to login and is not sent on to the reward screen afterwards.
			Intent intent = new Intent(recommend, LoginUI.class);
			AppUtils.startActivity(recommend, LoginUI.class, intent);
		}
	}
}
