/*
 * On any type broadcast, ignoring the type value, reapplies night mode brightness through the
 * reader's brightness helper with both flags false.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

/**
 * Reapplies the screen brightness when a type broadcast arrives.
 */
class ReadServiceListener implements TypeBroadcastReceiver.TypeListener {

    final TiaomanReadActivity activity;

    ReadServiceListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeReceived(int type) {
        // The helper may be null; the broadcast is then ignored.
        if (activity.brightnessHelper != null) {
            activity.brightnessHelper.updateNightMode(activity.activity,
                    false, false);
        }
    }
}
