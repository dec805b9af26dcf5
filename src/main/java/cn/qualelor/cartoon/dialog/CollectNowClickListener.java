/*
 * Forwards a tap on collect-now to the listener's onCollectNow. Unlike close and cancel, it leaves
 * the dialog open.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class CollectNowClickListener implements View.OnClickListener {
	 final CollectRemindDialog owner;

	CollectNowClickListener(CollectRemindDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onCollectNow();
	}
}
