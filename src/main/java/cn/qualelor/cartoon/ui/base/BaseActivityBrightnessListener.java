/*
 * Reapplies the owning BaseActivity's night-mode overlay whenever the brightness receiver fires,
 * ignoring the int; after onDestroy nulls the overlay it does nothing.
 */
package cn.qualelor.cartoon.ui.base;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

class BaseActivityBrightnessListener implements TypeBroadcastReceiver.TypeListener {

    final BaseActivity activity;

    BaseActivityBrightnessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeReceived(int i) {
        if (activity.zpNightMode != null) {
            activity.zpNightMode.updateNightMode(activity.mThis, false, false);
        }
    }
}
