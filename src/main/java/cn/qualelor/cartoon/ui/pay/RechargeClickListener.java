/*
 * Opens the recharge screen from the props reward screen for a logged-in user and passes along the
 * current coin balance and limit coin. A user who is not logged in is sent to the login flow.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class RechargeClickListener implements View.OnClickListener {
    final PropsRewardActivity propsRewardActivity;
    RechargeClickListener(final PropsRewardActivity propsRewardActivity){
        this.propsRewardActivity = propsRewardActivity;
    }

    @Override
    public void onClick(View v) {
        if (propsRewardActivity.appContext.isUserLoggedInFlag()) {
            Intent intent = new Intent(propsRewardActivity, PayActivity.class);
            // The empty-string prefix turns the int balance into the string extra mybalance, the
            // same way ConfirmClickListener does.
            intent.putExtra("mybalance", "" + propsRewardActivity.coin);
            intent.putExtra("limit_coin", propsRewardActivity.limitCoin);
            propsRewardActivity.startActivity(intent);
        } else {
            AppUtils.gotoLogin(propsRewardActivity);
        }
    }
}
