/*
 * For any broadcast type received, reapplies the night mode overlay to the activity if an overlay
 * exists; the received int is not used.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

class PlaybackStateListener implements TypeBroadcastReceiver.TypeListener {
	@Override
	public void onTypeReceived(int i) {
        
        if (activity.nightModeOverlay != null) {
        	activity.nightModeOverlay.updateNightMode(activity, false,false);
        }
	}
	final ImagePagerActivity activity;
	PlaybackStateListener(ImagePagerActivity activity) {
		this.activity = activity;
	}
}
