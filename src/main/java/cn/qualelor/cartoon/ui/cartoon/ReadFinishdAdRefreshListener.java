/*
 * Receives each ad the AdShowForever widget rotates in, shows its thumbnail and makes it the
 * activity's current ad, so that taps and impression stats match the image on screen.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.widget.AdShowForever;

class ReadFinishdAdRefreshListener implements AdShowForever.AdShowForeverListener {

	final ReadFinishdActivity activity;

	ReadFinishdAdRefreshListener(ReadFinishdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refershAdImg(AdInfo adInfo) {
		Uri uri = Uri.parse(adInfo.thumb);
		activity.adRecommendImage.setImageURI(uri);
		// This must be stored for ReadFinishdAdClickListener to open this ad rather than the
		// fallback page.
		activity.adInfo = adInfo;
		activity.recordAdShow(adInfo);
	}
}
