/*
 * Routes AppUpdateTask callbacks into UpdateController. A plain response goes to onUpdateMessage,
 * an available update to checkNewVersion, and a no-update result to onUpdateError, which reports
 * it through the listener's onError. The first and last both end the update through finishUpdate.
 */
package cn.qualelor.cartoon.update;

import android.os.Message;

import cn.qualelor.cartoon.model.CartoonItem;
import cn.qualelor.cartoon.request.AppUpdateTask;

class UpdateEventForwarder implements AppUpdateTask.AppUpdateListener {
    final UpdateController owner;
    UpdateEventForwarder(UpdateController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Message msg, CartoonItem data) {
        this.owner.onUpdateMessage(msg, data);
    }

    @Override
    public void onUpdateAvailable(CartoonItem currentVersion, CartoonItem newVersion) {
        this.owner.checkNewVersion(currentVersion, newVersion);
    }

    @Override
    public void onNoUpdate(CartoonItem data) {
        this.owner.onUpdateError(data);
    }
}
