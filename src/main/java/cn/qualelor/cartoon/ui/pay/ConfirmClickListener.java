/*
 * Handles the confirm button on the props reward screen. A logged-out user is sent to login.
 * Otherwise the button's current label decides between opening the recharge screen and calling b()
 * on the activity.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class ConfirmClickListener implements View.OnClickListener {
    final PropsRewardActivity propsRewardActivity;

    ConfirmClickListener(final PropsRewardActivity propsRewardActivity) {
        this.propsRewardActivity = propsRewardActivity;
    }

    @Override
    public void onClick(View v) {
        if (propsRewardActivity.appContext.isUserLoggedInFlag()) {
            // PropsRewardHandler sets this label when the coin balance is below the cost, so the
            // text itself carries the state.
            if (propsRewardActivity.confirm_btn.getText().equals("前往充值")) {
                Intent intent = new Intent(propsRewardActivity, PayActivity.class);
                // The balance goes in as a string and the limit coin as an int.
                intent.putExtra("mybalance", "" + propsRewardActivity.coin);
                intent.putExtra("limit_coin", propsRewardActivity.limitCoin);
                propsRewardActivity.startActivity(intent);
            } else {
                propsRewardActivity.b();
            }
        } else {
            AppUtils.gotoLogin(propsRewardActivity);
        }
    }
}
