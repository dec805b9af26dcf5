/*
 * Sends the user from the pay screen to phone registration and marks the entry point with
 * regist_from set to 1.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;

class PayRegisterClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayRegisterClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mThis, RegistPhoneUI.class);
		intent.putExtra("regist_from", 1);
		// The prepared intent, extra included, is passed to AppUtils.startActivity together with
		// the target class.
		AppUtils.startActivity(activity.mThis, RegistPhoneUI.class, intent);
	}
}
