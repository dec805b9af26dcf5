package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class LoginCheckClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	LoginCheckClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Guests are sent to login; a logged-in user gets the panels closed and the edit box opened.
		if (!activity.appContext2.isUserLoggedInFlag()) {
			AppUtils.startActivity(activity, LoginUI.class);
		} else {
			activity.hideEditPanel();
			activity.hideReadControls();
			activity.openEditor();
		}
	}
}
