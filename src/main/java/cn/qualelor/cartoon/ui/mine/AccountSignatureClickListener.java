/*
 * Click handler for the account settings screen that reports an event when the activity's helper
 * is set, marks the activity as needing a refresh, and then opens ZpIndividualitySignature.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

class AccountSignatureClickListener implements View.OnClickListener {
    final AccountSettingNewActivity activity;

    AccountSignatureClickListener(AccountSettingNewActivity accountSettingNewActivity) {
        this.activity = accountSettingNewActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.helper != null) {
            this.activity.helper.reportEvent("我的->账号管理->个性签名", 416);
        }
        this.activity.needsRefresh = true;
        this.activity.startActivity(new Intent(this.activity, ZpIndividualitySignature.class));
    }
}
