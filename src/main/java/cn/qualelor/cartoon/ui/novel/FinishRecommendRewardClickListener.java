/*
 * Routes a click by login state: a logged-in user gets the props reward screen for this book, and
 * anyone else gets an intent aimed at LoginUI.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

class FinishRecommendRewardClickListener implements android.view.View.OnClickListener{

	final NovelFinishRecommendActivity activity;
	FinishRecommendRewardClickListener(NovelFinishRecommendActivity finish){
		activity = finish;
	}
	@Override
	public void onClick(View view) {
		// The reward intent carries the book id and a book type of 1, and the screen enters with
		// the bottom push animations.
		if (activity.appContext.isUserLoggedInFlag()) {
			Intent linIntent = new Intent(activity,
					NewPropsRewardActivity.class);
			linIntent.putExtra("bookid", activity.bookId);
			linIntent.putExtra("booktype", 1);
			AppUtils.startActivity(activity,
					NewPropsRewardActivity.class, linIntent);
			activity.overridePendingTransition(
					R.anim.mine_push_bottom_in,
					R.anim.mine_push_bottom_out);
		}else{
			Intent linIntent = new Intent(activity, LoginUI.class);
			AppUtils.startActivity(activity,NewPropsRewardActivity.class, linIntent);
		}
	}
	
}
