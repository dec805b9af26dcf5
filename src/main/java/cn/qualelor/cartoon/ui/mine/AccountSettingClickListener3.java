/*
 * Click handler that asks the held account settings activity to open its attribute selector with
 * argument 0.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AccountSettingClickListener3 implements View.OnClickListener {
    final AccountSettingNewActivity activity;

    AccountSettingClickListener3(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAttrSelector(0);
    }
}
