/*
 * Android Handler that, on message 0, starts the owning ViewFader's fade animation on its current
 * target view; other messages are ignored.
 */
package cn.qualelor.cartoon.request2;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler {
	final ViewFader owner;

	FadeHandler(ViewFader owner) {
		super();
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.target.startAnimation(owner.fadeAnim);
			break;
		default:
			break;
		}
	}
}
