package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Listener for setting row click.
 * Delegates to the activity's password settings handler.
 */
class SettingClickListener implements View.OnClickListener {
	private final AccountSettingNewActivity activity;

	SettingClickListener(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	/**
	 * All password logic lives in the activity; this listener only forwards the click.
	 */
	@Override
	public void onClick(View v) {
		activity.handlePasswordSettings();
	}
}
