package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Listener for conditional layout click.
 * Opens email register if loginAccountMissing is true.
 */
class ConditionalClickListener implements View.OnClickListener {
	private final AccountSettingNewActivity activity;

	ConditionalClickListener(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click does nothing unless the activity has flagged the login account as missing.
		if (activity.loginAccountMissing) {
			activity.openEmailRegister();
		}
	}
}
