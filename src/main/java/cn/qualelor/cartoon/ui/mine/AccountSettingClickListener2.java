/*
 * Handles a click by calling openAttrSelector(2) on the account setting activity it was built
 * with, ignoring the clicked view.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AccountSettingClickListener2 implements View.OnClickListener {
    final AccountSettingNewActivity activity;

    AccountSettingClickListener2(AccountSettingNewActivity accountSettingNewActivity) {
        this.activity = accountSettingNewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openAttrSelector(2);
    }
}
