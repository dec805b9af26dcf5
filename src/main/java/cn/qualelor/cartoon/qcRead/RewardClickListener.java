/*
 * Click handler for the reward button. A logged-in user goes to the reward screen with the book id
 * and book type 1, using a bottom slide-in animation. A logged-out user is sent to the login
 * screen instead.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

class RewardClickListener implements View.OnClickListener {
    final ReadActivity activity;

    RewardClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.appContext.isUserLoggedInFlag()) {
            Intent intent = new Intent(activity, NewPropsRewardActivity.class);
            intent.putExtra("bookid", activity.bookId);
            intent.putExtra("booktype", 1);
            AppUtils.startActivity(activity, NewPropsRewardActivity.class, intent);
            // Called right after the start so that the transition applies to the activity just
            // launched.
            activity.overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        } else {
            AppUtils.startActivity(activity, LoginUI.class);
        }
    }
}
