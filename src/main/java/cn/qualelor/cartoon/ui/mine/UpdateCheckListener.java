/*
 * Update checker callbacks that turn three outcomes into toasts on the owner's activity: no
 * update, a failed download, and a check already running; start and download completion show
 * nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.update.UpdateChecker;

class UpdateCheckListener implements UpdateChecker.UpdateListener {
    final CheckUpdateClickListener owner;

    UpdateCheckListener(CheckUpdateClickListener checkUpdateClickListener) {
        this.owner = checkUpdateClickListener;
    }

    @Override
    public void onNoUpdate() {
        AppUtils.showToast(this.owner.activity, R.string.already_new_version);
    }

    @Override
    public void onUpdateCheckStart() {
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onDownloadFailed() {
        AppUtils.showToast(this.owner.activity, R.string.down_version_failed);
    }

    @Override
    public void onAlreadyChecking() {
        AppUtils.showToast(this.owner.activity, R.string.update_oping);
    }
}
