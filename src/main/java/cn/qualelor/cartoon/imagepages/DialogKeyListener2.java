/*
 * Back-key handler for lockDialogLandscape: the first back press (repeat count 0) dismisses that
 * dialog and finishes ImagePagerActivity. Returning false leaves the event unconsumed.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener2 implements DialogInterface.OnKeyListener {
	final ImagePagerActivity activity;

	DialogKeyListener2(ImagePagerActivity active) {
		super();
		this.activity = active;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 监听到返回按钮点击事件
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.lockDialogLandscape.dismiss();
			activity.finish();
		}
		return false;
	}
}
