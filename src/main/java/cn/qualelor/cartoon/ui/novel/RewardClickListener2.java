package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

/**
 * Handles the reward button clicks in the detail page.
 * <p>
 * Without a network connection a toast is shown. If the user is logged in,
 * {@link NewPropsRewardActivity} opens with the book's ID, type 1 and the
 * author when known; otherwise the login screen is shown.
 * </p>
 */
class RewardClickListener2 implements View.OnClickListener {

	final NovelDetailActivity activity;

	RewardClickListener2(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The network check comes first, so an offline user sees the toast even when not logged
		// in.
		if (!activity.appContext.isNetworkConnected()) {
			Toast.makeText(activity, "网络连接失败，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		} else if (activity.appContext.isUserLoggedInFlag()) {
			Intent intent = new Intent(activity,
					NewPropsRewardActivity.class);
			// The book ID must parse as an int or NumberFormatException is thrown.
			intent.putExtra("bookid", Integer.parseInt(activity.bookId));
			intent.putExtra("booktype", 1);

			if (activity.intentInfo != null
					&& activity.intentInfo.getAuthor() != null) {
				intent.putExtra("author", activity.intentInfo.getAuthor());
			}
			// When both sources have an author, the novel info's author overwrites the intent
			// info's author.
			if (activity.novelInfo != null
					&& activity.novelInfo.getAuthor() != null) {
				intent.putExtra("author", activity.novelInfo.getAuthor());
			}

			AppUtils.startActivity(activity, NewPropsRewardActivity.class, intent);
			// The bottom push animation runs only on the reward path.
			activity.overridePendingTransition(R.anim.mine_push_bottom_in,
					R.anim.mine_push_bottom_out);
		} else {
			AppUtils.startActivity(activity, LoginUI.class);
		}
	}
}
