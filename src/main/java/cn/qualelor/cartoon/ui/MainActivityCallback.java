/*
 * Collect-sync callback for MainActivity; both onResult and onComplete ignore their input.
 */
package cn.qualelor.cartoon.ui;

import java.util.List;

import cn.qualelor.cartoon.request.CollectSyncTask;

class MainActivityCallback implements CollectSyncTask.CollectSyncCallback {
    final MainActivity activity;

    MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    public @Override void onResult(int code, List<Integer> ids, int count, boolean changed) {
    }

    public @Override void onComplete() {
    }
}
