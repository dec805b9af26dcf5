/*
 * Cancels the task stored in AppUtils' shared pending state, if any, and clears the pending key.
 */
package cn.qualelor.cartoon.common;

final class ResetStateTask implements Runnable {

    @Override
    public void run() {
        if (AppUtils.pendingTask != null) {
            AppUtils.pendingTask.cancel();
        }
        AppUtils.pendingTask = null;
        AppUtils.pendingKey = "";
    }
}
