/*
 * Forwards every click on its view to AccountSettingNewActivity.openAttrSelector with the argument
 * 1; the clicked view itself is never examined.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Click listener in AccountSettingNewActivity
 */
class AccountSettingClickListener implements View.OnClickListener {

    final AccountSettingNewActivity activity;

    AccountSettingClickListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAttrSelector(1);
    }
}
