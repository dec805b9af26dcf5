/*
 * On a click, sends the share event with a one-entry map, the two event names and the number 223,
 * and then opens the activity's share dialog.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class ShareClickListener2 implements View.OnClickListener {
	final ImagePagerActivity activity;

	ShareClickListener2(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> mapType = new HashMap<>();
		mapType.put("漫画阅读页_分享按钮", "漫画阅读页_分享按钮");
		EventSender.trackEvent(this.activity, mapType, "event_cartoon_details_share_pv", "event_cartoon_details_share_uv",
				223);
		activity.showShareDialog();
	}
}
