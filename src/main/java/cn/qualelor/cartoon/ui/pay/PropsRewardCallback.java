/*
 * Receives the result of a reward request for the props reward screen. With data, it closes the
 * loading dialog and the screen, then reads the ConfirmPayInfo flags to decide whether to post an
 * activation message on EventBus and which tip to show. onSuccess shows a failure toast, and
 * cancel only closes the dialog.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.greenrobot.eventbus.EventBus;

class PropsRewardCallback implements DataRequest.ResultListener {
	final NewPropsRewardActivity activity;

	PropsRewardCallback(NewPropsRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(Object data, String tag, int count, int position2,
			int currentPage) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		// data is cast without a check, so the request must deliver a ConfirmPayInfo.
		ConfirmPayInfo confirmPayInfo = (ConfirmPayInfo) data;

		// The screen finishes with the bottom slide-out animation before any message or tip is
		// issued.
		activity.finish();
		activity.overridePendingTransition(R.anim.mine_push_bottom_out,
				R.anim.mine_push_bottom_out);

		// When is_reward is 0 and is_activation is 1, a code-4 message for CartoonDetailsActivity
		// is posted; when is_reward is 0 without activation, the author reward tip is shown
		// instead.
		if (confirmPayInfo.getIs_reward() == 0) {
			if (confirmPayInfo.getIs_activation() == 1) {
				EventBusMessage message = new EventBusMessage<ConfirmPayInfo>();
				message.setCode(4);
				message.setValue("CartoonDetailsActivity", confirmPayInfo);
				EventBus.getDefault().post(message);
			} else {
				AppUtils.showRewardTip(activity.author, activity);
			}
		} else {
			// A nonzero is_reward always shows its result tip, after the same activation message
			// when is_activation is 1.
			if (confirmPayInfo.getIs_activation() == 1) {
				EventBusMessage message = new EventBusMessage<ConfirmPayInfo>();
				message.setCode(4);
				message.setValue("CartoonDetailsActivity", confirmPayInfo);
				EventBus.getDefault().post(message);
			}
			AppUtils.showRewardResult(confirmPayInfo.getIs_reward(), activity);
		}
	}

	@Override
	public void onSuccess(Result result) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		// A server message, when present, is placed before the failure text.
		if (result.getMessage() != null)
			AppUtils.showToast(activity, result.getMessage() + " 打赏失败！",
					2000);
		else
			AppUtils.showToast(activity, " 打赏失败！",
					2000);
	}

	@Override
	public void onCancel(RequestData data) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
	}
}
