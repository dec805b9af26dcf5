package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

/**
 * On every type broadcast the stored brightness is applied again.
 */
class PlaybackStateListener implements TypeBroadcastReceiver.TypeListener {
	@Override
	public void onTypeReceived(int i) {
        
        if (activity.brightnessHelper != null) {
        	activity.brightnessHelper.setBrightness(activity.brightness, false,false);
        }
	}
	final ImagePagerActivity activity;
	PlaybackStateListener(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}
}
