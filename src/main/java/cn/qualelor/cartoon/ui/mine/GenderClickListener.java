/*
 * Records a pv/uv analytics event for the gender row, then asks the owning account-settings
 * activity to open its attribute selector with the fixed argument 3.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/**
 * Listener for gender row click.
 * Opens gender attribute selector.
 */
class GenderClickListener implements View.OnClickListener {
	private final AccountSettingNewActivity activity;

	GenderClickListener(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> event = new HashMap<String, String>();
		event.put("用户管理_性别", "用户管理_性别");
		// The event map uses the same label as both key and value, and is sent before the selector
		// opens.
		EventSender.trackEvent(activity.mThis,
				event,
				"event_user_account_sex_pv",
				"event_user_account_sex_uv",
				299);

		activity.openAttrSelector(3);
	}
}
