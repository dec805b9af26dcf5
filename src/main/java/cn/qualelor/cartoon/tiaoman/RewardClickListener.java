/*
 * The author is cached in activity.extraInfo on the first logged-in click, from bookDetail or as
 * an empty string when detail is absent; later clicks reuse it without checking bookDetail again.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

/**
 * 打赏按钮点击监听器：
 * 已登录用户跳转道具打赏页（NewPropsRewardActivity），并传入漫画作者；
 * 未登录用户跳转登录页（LoginUI）。
 */
class RewardClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	RewardClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (activity.appContext2.isUserLoggedInFlag()) { // 若已登录
			intent = new Intent(activity, NewPropsRewardActivity.class);
			intent.putExtra("bookid", activity.bookId);
			intent.putExtra("booktype", 0);
			if (activity.extraInfo == null) {
				if (activity.bookDetail != null) {
					activity.extraInfo = activity.bookDetail.getAuthor();
				} else {
					activity.extraInfo = "";
				}
			}
			intent.putExtra("author", activity.extraInfo);
		} else {
			// A guest gets the login screen with no extras.
			intent = new Intent(activity, LoginUI.class);
		}
		activity.startActivity(intent);
	}
}
