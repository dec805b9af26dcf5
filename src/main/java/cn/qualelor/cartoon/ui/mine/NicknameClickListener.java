package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/**
 * Listener for nickname row click.
 *
 * Handles:
 * - Tracking user account nickname event
 * - Checking network availability
 * - Starting ChangeNickNameActivity if the network is available
 */
class NicknameClickListener implements View.OnClickListener {
	private final AccountSettingNewActivity activity;

	NicknameClickListener(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Track user account nickname event
		HashMap<String, String> event = new HashMap<String, String>();
		event.put("用户管理_昵称", "用户管理_昵称");
		EventSender.trackEvent(activity.mThis,
				event,
				"event_user_account_nickname_pv",
				"event_user_account_nickname_uv",
				301);

		// The app context is refreshed on the activity before the network check, so later handlers
		// reading activity.appContext see this value.
		activity.appContext = AppUtils.getAppContext(activity.mThis);
		// With no connection only a toast is shown and the nickname screen is never opened.
		if (!activity.appContext.isNetworkConnected()) {
			Toast.makeText(activity.mThis, "网络连接失败,请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ChangeNickNameActivity.class);
			// Request code 10020 must match the one the activity checks in its result handler to
			// pick up the new nickname.
			activity.startActivityForResult(intent,
					10020);
		}
	}
}
