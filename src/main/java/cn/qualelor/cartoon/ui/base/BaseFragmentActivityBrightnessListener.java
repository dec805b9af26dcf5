/*
 * Reapplies the owning BaseFragmentActivity's night-mode overlay with its context whenever the
 * brightness receiver fires. The int is ignored, and once onDestroy nulls nightMode the listener
 * does nothing.
 */
package cn.qualelor.cartoon.ui.base;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

class BaseFragmentActivityBrightnessListener implements TypeBroadcastReceiver.TypeListener {

    final BaseFragmentActivity activity;

    BaseFragmentActivityBrightnessListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeReceived(int i) {
        if (activity.nightMode != null) {
            activity.nightMode.updateNightMode(activity.context, false, false);
        }
    }
}
