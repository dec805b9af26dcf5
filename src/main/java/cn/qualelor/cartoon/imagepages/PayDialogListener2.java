/*
 * Handles rechargeDialogLandscape's buttons. Back dismisses it and finishes the activity, and the
 * comment button opens comments. Confirming payment starts PayLauncher with the app channel, price
 * and pay type for a logged-in user; otherwise it opens the login screen.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayLockDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class PayDialogListener2 implements PayLockDialog.PayLockListener {
	final ImagePagerActivity activity;

	PayDialogListener2(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBackClicked() {
		activity.rechargeDialogLandscape.dismiss();
		activity.finish();
	}

	@Override
	public void onCommentClicked() {
		// Cleared before opening comments so the loading state no longer counts as shown.
		activity.isLoadingShowing = false;
		activity.openComments(false);
	}

	@Override
	public void onPayConfirmed(String price, int payType) {
		if (activity.appContext.isUserLoggedInFlag()) {
			PayLauncher launcher = new PayLauncher();
			launcher.startPayActivity(activity, activity.appContext.getChannel(), price + "",
					payType, 100);
		} else {
			// No payment starts on this path; the user must confirm again after logging in.
			Intent intent = new Intent(activity, LoginUI.class);
			activity.startActivity(intent);
		}
	}
}
