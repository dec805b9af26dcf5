/*
 * Broadcast type listener for TiaomanCommentActivity that refreshes night mode through the
 * brightness controller whenever a type arrives, and skips the call while the controller is not
 * yet set.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

class ServiceStateListener implements TypeBroadcastReceiver.TypeListener {
        final TiaomanCommentActivity activity;
        ServiceStateListener(TiaomanCommentActivity activity) { this.activity = activity; }
    @Override
    public void onTypeReceived(int type) {
        if (activity.brightnessController != null) {
            activity.brightnessController.updateNightMode(activity, false, false);
        }
    }
}
