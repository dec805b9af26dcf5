package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/**
 * Listener for birthday row click.
 *
 * Opens a date picker for selecting birthday.
 * If a birthday exists, shows the current birthday date.
 * If no birthday exists, shows default date 2000-1-1.
 */
class BirthdayClickListener implements View.OnClickListener {
	private final AccountSettingNewActivity activity;

	BirthdayClickListener(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> event = new HashMap<String, String>();
		event.put("用户管理_生日", "用户管理_生日");
		EventSender.trackEvent(activity.mThis,
				event,
				"event_user_account_birthday_pv",
				"event_user_account_birthday_uv",
				300);

		try {
			if (TextUtils.isEmpty(activity.appContext.getBirthday())) {
				// Default to 2000-1-1 if no birthday set
				activity.birthdayPicker.setTime(activity.parseDate("2000-1-1"));
			} else {
				// Show current birthday date, or current date if birthday is in future
				long millis = activity.parseDateToSeconds(activity.appContext.getBirthday());
				long nowMillis = System.currentTimeMillis() / 1000;
				// A birthday later than now is clamped to today so the picker never opens on a
				// future date.
				if (millis > nowMillis) {
					activity.birthdayPicker.setTime(activity
							.millisToDate(nowMillis));
				} else {
					activity.birthdayPicker.setTime(activity
							.millisToDate(millis));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.birthdayPicker.show();
	}
}
