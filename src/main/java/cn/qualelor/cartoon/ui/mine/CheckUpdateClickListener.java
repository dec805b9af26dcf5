package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.update.UpdateChecker;

class CheckUpdateClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    CheckUpdateClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppContext appContext = AppUtils.getAppContext(this.activity);
        // A null context is treated as connected, so the check still runs. Only a known offline
        // state shows the toast.
        if (appContext == null || appContext.isNetworkConnected()) {
            // The checker and its listener are created once and reused on later clicks, so
            // repeated taps call startCheck() on the same instance.
            if (this.activity.updateChecker == null) {
                this.activity.updateChecker = new UpdateChecker(this.activity);
                this.activity.updateChecker.setCallback(new UpdateCheckListener(this));
            }
            this.activity.updateChecker.startCheck();
            return;
        }
        AppUtils.showToast(this.activity, R.string.network_not_connected);
    }
}
