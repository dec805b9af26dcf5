/*
 * Reports the send event when a reporter exists, then always calls onSendClick, so missing
 * reporting never blocks a send.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class SendDanmuClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	SendDanmuClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.eventReporter != null) {
			activity.eventReporter.reportEvent("条漫阅读器弹幕->发送", 407);
		}
		activity.onSendClick();
	}
}
