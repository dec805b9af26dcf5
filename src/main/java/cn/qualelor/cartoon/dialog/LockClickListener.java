/*
 * Handles the lock button: a logged-in user starts submitPurchase, and anyone else is sent to the
 * login screen.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class LockClickListener implements android.view.View.OnClickListener {
	
	final ChapterPayDialog dialog;
	
	LockClickListener(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.app.isUserLoggedInFlag()) {
			dialog.submitPurchase();
		} else {
			dialog.context.startActivity(new Intent(dialog.context, LoginUI.class));
		}
	}

}
