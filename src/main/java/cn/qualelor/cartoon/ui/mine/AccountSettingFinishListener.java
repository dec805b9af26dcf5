/*
 * Click handler that closes the given TAAccountSettingNewActivity by calling its finish method.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AccountSettingFinishListener implements View.OnClickListener {
    final TAAccountSettingNewActivity activity;

    AccountSettingFinishListener(TAAccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
