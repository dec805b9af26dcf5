/*
 * Click handler for the account settings screen that chooses a flow from the activity's
 * platformUnbound flag: phone registration when the flag is set, phone binding otherwise.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AccountToggleClickListener implements View.OnClickListener{
    final AccountSettingNewActivity activity;

    AccountToggleClickListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.platformUnbound) {
            this.activity.openPhoneRegister();
        } else {
            this.activity.openPhoneBinding();
        }
    }
}
