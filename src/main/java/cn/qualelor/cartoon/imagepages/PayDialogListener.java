/*
 * Handles rechargeDialog's buttons. Back dismisses the dialog and finishes the activity, and the
 * comment button opens comments. Pay starts PayLauncher with the app channel, price and pay type
 * when the user is logged in; otherwise it opens the login screen.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class PayDialogListener implements PayLockDialog2.PayLockListener {
	final ImagePagerActivity activity;

	PayDialogListener(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.rechargeDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onCommentClick() {
		// Cleared before opening comments so the loading state no longer counts as shown.
		activity.isLoadingShowing = false;
		activity.openComments(false);
	}

	@Override
	public void onPayClick(String price, int payType) {
		if (activity.appContext.isUserLoggedInFlag()) {
			PayLauncher launcher = new PayLauncher();
			launcher.startPayActivity(activity, activity.appContext.getChannel(), price + "",
					payType, 100);
		} else {
			// No payment starts on this path; pay must be tapped again after logging in.
			Intent intent = new Intent(activity, LoginUI.class);
			activity.startActivity(intent);
		}
	}
}
