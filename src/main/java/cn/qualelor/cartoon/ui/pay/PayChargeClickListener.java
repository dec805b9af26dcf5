/*
 * Handles the charge button: it reports an event through the activity helper when one is set and
 * to Umeng analytics, then starts the charge through the activity.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PayChargeClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayChargeClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.helper != null)
			activity.helper.reportEvent("我的虫币->立即充值",
					423);
		MobclickAgent.onEvent(activity.mThis, "event_charge");

		activity.submitCharge();
	}
}
