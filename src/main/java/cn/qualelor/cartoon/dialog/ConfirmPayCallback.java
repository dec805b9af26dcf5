/*
 * Handles the reply to the confirm-payment request that LotteryDialog.submitPayment sends. onData
 * posts an EventBus message, shows a reward tip or result, or both, then dismisses the dialog.
 * onSuccess only shows a toast.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

class ConfirmPayCallback implements DataRequest.ResultListener {
	private final LotteryDialog dialog;

	public ConfirmPayCallback(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onData(Object o, String s, int i, int i1, int i2) {
		ConfirmPayInfo info = (ConfirmPayInfo) o;
		// When is_reward is 0, an activated reply posts event code 4 keyed
		// "CartoonDetailsActivity" with the info, and a reply that is not activated shows the
		// reward tip for the cartoon name instead.
		if (info.getIs_reward() == 0) {

			if (info.getIs_activation() == 1) {
				EventBusMessage eventMsg = new EventBusMessage();
				eventMsg.setCode(4);
				eventMsg.setValue("CartoonDetailsActivity", info);
				org.greenrobot.eventbus.EventBus.getDefault().post(eventMsg);
			} else {
				AppUtils.showRewardTip(this.dialog.cartoonName, this.dialog.context);
			}
		} else {
			if (info.getIs_activation() == 1) {
				EventBusMessage eventMsg = new EventBusMessage();
				eventMsg.setCode(4);
				eventMsg.setValue("CartoonDetailsActivity", info);
				org.greenrobot.eventbus.EventBus.getDefault().post(eventMsg);
			}
			// Shown after any activation event, and receives the non-zero is_reward value.
			AppUtils.showRewardResult(info.getIs_reward(), this.dialog.context);
		}

		// Reached on every onData branch, so the dialog closes only after the event or tip has
		// been sent.
		this.dialog.dismiss();
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		// A null message falls back to the bare failure text, so "null" is never shown.
		if (result.getMessage() != null) {
			AppUtils.showToast(this.dialog.context, result.getMessage() + " 打赏失败！", 2000);
		} else {
			AppUtils.showToast(this.dialog.context, " 打赏失败！", 2000);
		}
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData requestData) {

	}
}
