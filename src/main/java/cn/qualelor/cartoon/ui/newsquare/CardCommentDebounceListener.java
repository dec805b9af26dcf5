/*
 * Guards the send button so that clicks arriving within one second of the last accepted click are
 * dropped, with the last-click timestamp kept on the activity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import java.util.Calendar;

class CardCommentDebounceListener implements View.OnClickListener {
	final CardCommentDetailActivity activity;

	CardCommentDebounceListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		long now = Calendar.getInstance().getTimeInMillis();
		// Example: if the last click was accepted at 5000 ms, a click at 5800 is ignored, while
		// one at 6001 sends and becomes the new reference time.
		if (now - activity.lastClickTime > 1000L) {
            activity.lastClickTime = now;
            activity.sendComment();
		}
	}
}
