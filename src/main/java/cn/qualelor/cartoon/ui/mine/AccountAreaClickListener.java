/*
 * Click handler for the account settings screen that opens the area selection screen through
 * AppUtils, starting it from the activity's mThis reference.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class AccountAreaClickListener implements View.OnClickListener{
    final AccountSettingNewActivity activity;

    AccountAreaClickListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startActivity(this.activity.mThis, NewSelectAreaActivity.class);
    }
}
