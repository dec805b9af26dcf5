/*
 * Handler for PayCoinDialog's pay button. A logged-in user with a nonzero selectedPrice has it
 * sent to the dialog's PayCoinListener as a string. A guest is sent to LoginUI.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

/**
 * 支付/确定购买按钮的点击事件监听
 */
class PayButtonClickListener implements View.OnClickListener {
	final PayCoinDialog dialog;

	PayButtonClickListener(PayCoinDialog payCoinDialog) {
		this.dialog = payCoinDialog;
	}

	public void onClick(View v) {
		if (dialog.appContext.isUserLoggedInFlag()) {
			// Zero means setPayList has not run yet, or the chosen price was below 100 before
			// division, so nothing is sent.
			if (dialog.selectedPrice != 0) {

				
				dialog.listener.onPaySelected(dialog.selectedPrice + "");
			}
		} else {
			Intent intent = new Intent(dialog.context, LoginUI.class);
			dialog.context.startActivity(intent);
		}
	}
}
