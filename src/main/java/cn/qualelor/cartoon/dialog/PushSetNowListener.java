/*
 * Handles the push dialog's set-now button. It opens the app settings page, which also dismisses
 * the dialog, then logs the same acceptance event to both MobclickAgent and EventSender.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;

class PushSetNowListener implements View.OnClickListener {
	final PushPermissionDialog dialog;

	PushSetNowListener(PushPermissionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.openAppSettings(dialog.context);
		MobclickAgent.onEvent(dialog.context, "event_accept_push_button");
		EventSender.trackUmsEvent(dialog.context, "event_accept_push_button", 0, null);
	}

}
