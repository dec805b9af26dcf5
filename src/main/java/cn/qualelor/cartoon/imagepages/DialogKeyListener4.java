/*
 * Back-key handler for rechargeDialogLandscape: the first back press (repeat count 0) dismisses
 * that dialog and finishes ImagePagerActivity. Returning false leaves the event unconsumed.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener4 implements DialogInterface.OnKeyListener {
	final ImagePagerActivity activity;

	DialogKeyListener4(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.rechargeDialogLandscape.dismiss();
			activity.finish();
		}
		// 监听到返回按钮点击事件
		return false;
	}
}
